/*
 * Intercepts each ControllerItf call on interface "r" to track it in the SCA lifecycle controller
 * and to run any intent handlers. A call raises the lifecycle invocation counter, gets its target
 * through setRequestContextAndGet, then either calls the target directly or goes through an intent
 * join point, releases the target and lowers the counter. initFcController must run before any
 * call, because it sets _lc and the handler map that both methods read. clone copies the delegate
 * and _lc and builds a fresh handler map.
 */
package org.ow2.frascati.tinfi;

import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class ControllerItfInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<ControllerItf> implements ControllerItf, Interceptor {

  /**
   * Index 0 is getFcComponent and index 1 is getFcNameController; each method uses its own index
   * both to look up handlers and to give the join point its Method.
   */
  private static java.lang.reflect.Method[] METHODS;

  private SCALifeCycleControllerImpl _lc;

  static {
    try {
      ControllerItfInterceptorSCALCb56bb98SCACCIntent.METHODS = new java.lang.reflect.Method[2];
      ControllerItfInterceptorSCALCb56bb98SCACCIntent.METHODS[0] = ControllerItf.class.getMethod("getFcComponent");
      ControllerItfInterceptorSCALCb56bb98SCACCIntent.METHODS[1] = ControllerItf.class.getMethod("getFcNameController");

    } catch (final NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  public ControllerItfInterceptorSCALCb56bb98SCACCIntent() {
    super();
  }

  private ControllerItfInterceptorSCALCb56bb98SCACCIntent(final Object impl) {
    setFcItfDelegate(impl);
  }

  public void initFcController(final org.objectweb.fractal.julia.InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    super.initFcController(ic);
    // If the lifecycle controller is wrapped in interceptors, getFcItfDelegate is followed until a
    // non-interceptor is reached; the cast below fails if that object is not an
    // SCALifeCycleControllerImpl.
    Object ctrl = ic.getInterface("lifecycle-controller");
    // Unwrap interceptors until the lifecycle controller implementation is reached
    if (!(ctrl instanceof SCALifeCycleControllerImpl))
      while (ctrl instanceof Interceptor) {
        ctrl = ((Interceptor) ctrl).getFcItfDelegate();
      }
    this._lc = (SCALifeCycleControllerImpl) ctrl;
    super.initIntentHandlersMap(ControllerItfInterceptorSCALCb56bb98SCACCIntent.METHODS);
  }

  public Object clone() {
    final ControllerItfInterceptorSCALCb56bb98SCACCIntent result = new ControllerItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    this.initFcClone(result);
    result._lc = _lc;
    result.initIntentHandlersMap(ControllerItfInterceptorSCALCb56bb98SCACCIntent.METHODS);
    return result;
  }

  public Component getFcComponent() {
    ControllerItf target;
      // The counter is changed under the _lc lock. When fcState is not 2 it goes through
      // incrementFcInvocationCounter, and when it is 2 the field is bumped directly.
      synchronized (_lc) {
        if (_lc.fcState != 2) {
          _lc.incrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter++;
        }
      }
    try {
      // The target is fetched before the inner try, so releaseContent runs only once a target
      // exists; if this call throws, only the outer finally runs and the counter is still lowered.
      target = setRequestContextAndGet("r", ControllerItf.class, this);

    try {
      List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
      try {
        // An empty handler list skips allocating a join point; otherwise the join point runs the
        // handlers and then the target with an empty argument array.
        if (handlers.size() == 0) {
          return target.getFcComponent();
        } else {
          Interface itf = this.getFcItf();
          IntentJoinPointImpl<ControllerItf> ijp = new IntentJoinPointImpl<ControllerItf>();
          ijp.init(handlers, this.fcComp, itf, target, METHODS[0], new Object[] {});
          Component result = (Component) ijp.proceed();
          return result;
        }
      } catch (Throwable t) {
        if (t instanceof RuntimeException) {
          throw (RuntimeException) t;
        } else {
          throw new TinfiRuntimeException(t);
        }
      }
    } finally {
      releaseContent(target, false);
    }
    } finally {
      // Done in finally, this mirrors the increment on the same fcState test, so every call that
      // was counted in is counted out even when it throws.
      synchronized (_lc) {
        if (_lc.fcState != 2) {
          _lc.decrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter--;
        }
      }
    }
  }

  /**
   * Same sequence as getFcComponent, using METHODS[1].
   */
  public NameController getFcNameController() {
    ControllerItf target;
      synchronized (_lc) {
        if (_lc.fcState != 2) {
          _lc.incrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter++;
        }
      }
    try {
      target = setRequestContextAndGet("r", ControllerItf.class, this);

    try {
      List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
      try {
        if (handlers.size() == 0) {
          return target.getFcNameController();
        } else {
          Interface itf = this.getFcItf();
          IntentJoinPointImpl<ControllerItf> ijp = new IntentJoinPointImpl<ControllerItf>();
          ijp.init(handlers, this.fcComp, itf, target, METHODS[1], new Object[] {});
          NameController result = (NameController) ijp.proceed();
          return result;
        }
      } catch (Throwable t) {
        if (t instanceof RuntimeException) {
          throw (RuntimeException) t;
        } else {
          throw new TinfiRuntimeException(t);
        }
      }
    } finally {
      releaseContent(target, false);
    }
    } finally {
      synchronized (_lc) {
        if (_lc.fcState != 2) {
          _lc.decrementFcInvocationCounter();
        } else {
          _lc.fcInvocationCounter--;
        }
      }
    }
  }
}
