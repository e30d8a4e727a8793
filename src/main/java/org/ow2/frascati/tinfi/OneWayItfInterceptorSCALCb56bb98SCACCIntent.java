/*
 * Wraps calls to OneWayItf on the interface "r". Each call of run or running raises the lifecycle
 * controller's invocation counter, pushes a request context and fetches the content through the
 * base class. It then either calls the content directly or, when intent handlers were added for
 * that method, passes the call through an IntentJoinPointImpl. The finally blocks undo these steps
 * in reverse order, so the context is popped and the counter lowered even when the call throws.
 * initFcController must run before any call, as it sets the lifecycle controller and the
 * per-method handler lists that both methods read.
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

public class OneWayItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<OneWayItf> implements OneWayItf, Interceptor {

  private SCALifeCycleControllerImpl _lc;

  /**
   * Slot 0 is run(long) and slot 1 is running(); the same Method objects are the keys of
   * intentHandlersMap, so lookups below find the lists built at initialisation.
   */
  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[] {
        OneWayItf.class.getMethod("run", long.class),
        OneWayItf.class.getMethod("running")
      };
    } catch (NoSuchMethodException e) {
       throw new TinfiRuntimeException(e);
    }
  }

  public OneWayItfInterceptorSCALCb56bb98SCACCIntent() {
  }

  private OneWayItfInterceptorSCALCb56bb98SCACCIntent(Object delegate) {
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext initContext) throws InstantiationException {
    super.initFcController(initContext);
    Object lifeCycleController = initContext.getInterface("lifecycle-controller");
    // The lifecycle controller may be wrapped in interceptors, so their delegates are followed
    // until a non-interceptor is reached; the cast below fails with a ClassCastException if that
    // object is not an SCALifeCycleControllerImpl.
    if (!(lifeCycleController instanceof SCALifeCycleControllerImpl)) {
      while (lifeCycleController instanceof Interceptor) lifeCycleController = ((Interceptor) lifeCycleController).getFcItfDelegate();
    }
    _lc = (SCALifeCycleControllerImpl) lifeCycleController;
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    // The clone shares the delegate, component, content controller and lifecycle controller, but
    // gets a fresh map of empty handler lists, so handlers added to this instance do not apply to
    // it; its interface object is not set here.
    OneWayItfInterceptorSCALCb56bb98SCACCIntent clone = new OneWayItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    clone._lc = this._lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void run(long millis) {
    // The counter is changed under the controller's lock; when fcState is 2 the field is updated
    // directly instead of through incrementFcInvocationCounter.
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      // If this throws, the base class has already popped the context it pushed, so only the outer
      // finally runs and releaseContent is not reached.
      OneWayItf impl = setRequestContextAndGet("r", OneWayItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try {
          // With no handlers the content is called directly and no join point is built.
          if (handlers.size() == 0) {
            impl.run(millis);
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<OneWayItf> ijp = new IntentJoinPointImpl<OneWayItf>();
            // millis is boxed to a Long for the join point's argument array.
            ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[]{millis
            });
            ijp.proceed();
          }
        } catch (Throwable t) {
          // Errors and checked throwables alike are wrapped in TinfiRuntimeException; runtime
          // exceptions pass unchanged.
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        releaseContent(impl, false);
      }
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

  public boolean running() {
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      OneWayItf impl = setRequestContextAndGet("r", OneWayItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
        try {
          if (handlers.size() == 0) {
            final boolean ret = impl.running();
            return ret;
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<OneWayItf> ijp = new IntentJoinPointImpl<OneWayItf>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[1], new Object[]{
            });
            Object proceed = ijp.proceed();
            // A handler chain that yields null is read as false rather than unboxed.
            final boolean ret = proceed == null ? false :  ((Boolean) proceed).booleanValue();
            return ret;
          }
        } catch (Throwable t) {
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        releaseContent(impl, false);
      }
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
