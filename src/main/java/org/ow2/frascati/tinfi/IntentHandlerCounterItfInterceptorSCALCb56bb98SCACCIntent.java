/*
 * Intercepts calls on IntentHandlerCounterItf. Each of its two methods counts the invocation on
 * the shared lifecycle controller _lc and obtains a target from setRequestContextAndGet under the
 * name "count". It then returns the target's result directly when no intent handlers are
 * registered, or otherwise returns the value produced by an IntentJoinPointImpl chain.
 * initFcController or clone must run first, to set _lc and fill intentHandlersMap.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

public class IntentHandlerCounterItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<IntentHandlerCounterItf> implements IntentHandlerCounterItf, Interceptor {

  private SCALifeCycleControllerImpl _lc;

  /**
   * Index 0 is getCount and index 1 is getLastIntentJoinPoint; the methods below rely on this
   * order.
   */
  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[] {
        IntentHandlerCounterItf.class.getMethod("getCount"),
        IntentHandlerCounterItf.class.getMethod("getLastIntentJoinPoint")
      };
    } catch (NoSuchMethodException e) {
       throw new TinfiRuntimeException(e);
    }
  }

  public IntentHandlerCounterItfInterceptorSCALCb56bb98SCACCIntent() { 
  }

  private IntentHandlerCounterItfInterceptorSCALCb56bb98SCACCIntent(Object delegate) { 
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext initContext) throws InstantiationException {
    super.initFcController(initContext);
    Object lifeCycleController = initContext.getInterface("lifecycle-controller");
    // Unwraps interceptor delegates until the real controller is reached, so that _lc points at
    // the object holding fcState and the counter.
    if (!(lifeCycleController instanceof SCALifeCycleControllerImpl)) {
      while (lifeCycleController instanceof Interceptor) lifeCycleController = ((Interceptor) lifeCycleController).getFcItfDelegate();
    }
    _lc = (SCALifeCycleControllerImpl) lifeCycleController;
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    // The copy shares the delegate and _lc, and rebuilds its own handler map.
    IntentHandlerCounterItfInterceptorSCALCb56bb98SCACCIntent clone = new IntentHandlerCounterItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    clone._lc = this._lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public int getCount() {
    synchronized(_lc) {
      // The invocation counter is raised under the _lc lock and lowered the same way in the
      // finally block, so each call is counted exactly once in each direction.
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      IntentHandlerCounterItf impl = setRequestContextAndGet("count", IntentHandlerCounterItf.class, this);
      final int result;
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try {
          if (handlers.size() == 0) {
            final int ret = impl.getCount();
            // This early return still runs both finally blocks, so the target is released and the
            // counter decremented before the value reaches the caller.
            return ret;
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentHandlerCounterItf> ijp = new IntentJoinPointImpl<IntentHandlerCounterItf>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[]{
            });
            Object proceed = ijp.proceed();
            // A handler chain that yields null is turned into 0 rather than unboxed; for example,
            // a null from proceed makes getCount return 0, and Integer 5 returns 5.
            result = proceed == null ? 0 :  ((Integer) proceed).intValue();
          }
        } catch (Throwable t) {
          // Checked throwables are wrapped in TinfiRuntimeException, since getCount declares none.
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        // Releases the target before the counter is decremented in the outer finally block.
        releaseContent(impl, false);
      }
      return result;
    } finally {
      synchronized(_lc) {
        if(_lc.fcState != 2) {
          _lc.decrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter --;
        }
      }
    }
  }

  public IntentJoinPoint getLastIntentJoinPoint() {
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      IntentHandlerCounterItf impl = setRequestContextAndGet("count", IntentHandlerCounterItf.class, this);
      final IntentJoinPoint result;
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
        try {
          if (handlers.size() == 0) {
            final IntentJoinPoint ret = impl.getLastIntentJoinPoint();
            return ret;
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentHandlerCounterItf> ijp = new IntentJoinPointImpl<IntentHandlerCounterItf>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[1], new Object[]{
            });
            // Whatever the chain returns is cast, so a handler returning any other type causes a
            // ClassCastException here.
            result = (IntentJoinPoint) ijp.proceed();
          }
        } catch (Throwable t) {
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        releaseContent(impl, false);
      }
      return result;
    } finally {
      synchronized(_lc) {
        if(_lc.fcState != 2) {
          _lc.decrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter --;
        }
      }
    }
  }
}
