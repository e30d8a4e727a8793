/*
 * Intercepts every call on IntentBaseClientItf, and the four business methods all follow the same
 * path. Each one registers the call with the shared lifecycle controller _lc. It then gets a
 * target from setRequestContextAndGet under the name "r" and calls that target directly if no
 * intent handlers are registered for the method; otherwise it runs the handlers through an
 * IntentJoinPointImpl. Finally it releases the target and unregisters the call. Either
 * initFcController or clone must run before any business method, because both set _lc and build
 * intentHandlersMap.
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

public class IntentBaseClientItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<IntentBaseClientItf> implements IntentBaseClientItf, Interceptor {

  private SCALifeCycleControllerImpl _lc;

  /**
   * Each business method looks up its handlers by a fixed index: 0 is run(Object[]), 1 is
   * runAnnotatedMethod, 2 is runUnAnnotatedMethod and 3 is run(). Reordering this array would
   * attach handlers to the wrong method.
   */
  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[] {
        IntentBaseClientItf.class.getMethod("run", Object[].class),
        IntentBaseClientItf.class.getMethod("runAnnotatedMethod"),
        IntentBaseClientItf.class.getMethod("runUnAnnotatedMethod"),
        IntentBaseClientItf.class.getMethod("run")
      };
    } catch (NoSuchMethodException e) {
       // If a method signature is missing, class initialization fails with a
       // TinfiRuntimeException, so no instance can ever exist with an incomplete table.
       throw new TinfiRuntimeException(e);
    }
  }

  public IntentBaseClientItfInterceptorSCALCb56bb98SCACCIntent() { 
  }

  /**
   * Used only by clone, so that the copy forwards to the same delegate.
   */
  private IntentBaseClientItfInterceptorSCALCb56bb98SCACCIntent(Object delegate) { 
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext initContext) throws InstantiationException {
    super.initFcController(initContext);
    Object lifeCycleController = initContext.getInterface("lifecycle-controller");
    // If interceptors wrap the lifecycle controller, their delegates are followed until a
    // non-interceptor is reached; the cast below throws ClassCastException if that object is not
    // an SCALifeCycleControllerImpl.
    if (!(lifeCycleController instanceof SCALifeCycleControllerImpl)) {
      while (lifeCycleController instanceof Interceptor) lifeCycleController = ((Interceptor) lifeCycleController).getFcItfDelegate();
    }
    _lc = (SCALifeCycleControllerImpl) lifeCycleController;
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    // The clone shares the delegate and _lc with this instance, but it gets its own handler map
    // built from METHODS.
    IntentBaseClientItfInterceptorSCALCb56bb98SCACCIntent clone = new IntentBaseClientItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    clone._lc = this._lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void runUnAnnotatedMethod() {
    // The increment happens under the _lc lock, which the decrement in the finally block also
    // takes. When fcState is 2 the field is changed directly; in any other state the controller's
    // increment method is called.
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    // The outer try makes sure the matching decrement runs even when the target or a handler
    // throws.
    try {
      IntentBaseClientItf impl = setRequestContextAndGet("r", IntentBaseClientItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[2]);
        try {
          if (handlers.size() == 0) {
            // With no handlers the call costs nothing extra, and no join point is allocated.
            impl.runUnAnnotatedMethod();
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
            // The method takes no parameters, so the join point gets an empty argument array.
            ijp.init(handlers, fcComp, itf, impl, METHODS[2], new Object[]{
            });
            ijp.proceed();
          }
        } catch (Throwable t) {
          // Runtime exceptions propagate unchanged, while checked throwables from handlers are
          // wrapped in TinfiRuntimeException, because the interface method declares none.
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        // releaseContent runs on both the direct path and the handler path, and also on failure.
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

  public void runAnnotatedMethod() {
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      IntentBaseClientItf impl = setRequestContextAndGet("r", IntentBaseClientItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
        try {
          if (handlers.size() == 0) {
            impl.runAnnotatedMethod();
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[1], new Object[]{
            });
            ijp.proceed();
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

  public void run(Object... args) {
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      IntentBaseClientItf impl = setRequestContextAndGet("r", IntentBaseClientItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try {
          if (handlers.size() == 0) {
            impl.run(args);
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
            // The whole varargs array becomes the single argument of run(Object[]); for example,
            // run(a, b) yields new Object[]{ new Object[]{a, b} }.
            ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[]{args
            });
            ijp.proceed();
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

  public void run() {
    synchronized(_lc) {
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      IntentBaseClientItf impl = setRequestContextAndGet("r", IntentBaseClientItf.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[3]);
        try {
          if (handlers.size() == 0) {
            impl.run();
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[3], new Object[]{
            });
            ijp.proceed();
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
