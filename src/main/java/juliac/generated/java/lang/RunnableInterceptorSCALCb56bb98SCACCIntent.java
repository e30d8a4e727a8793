/*
 * Wraps each run call on a component's server interface. It counts the call in the life cycle
 * controller, waiting first if the component is stopped. Then it sets the request context, gets
 * the content instance, and runs any intent handlers around the call. Last it releases the content
 * and uncounts the call. Counting and uncounting both happen while holding the controller's
 * monitor, which incrementFcInvocationCounter and decrementFcInvocationCounter need for wait and
 * notifyAll.
 */
package juliac.generated.java.lang;

import java.lang.reflect.Method;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * The service name of each call is the name of this interceptor's own interface object.
 */
public class RunnableInterceptorSCALCb56bb98SCACCIntent extends TinfiComponentInterceptor<Runnable> implements Runnable, Interceptor {

  /**
   * The controller itself, found in initFcController and shared with every clone.
   */
  private SCALifeCycleControllerImpl _lc;

  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[] {
        Runnable.class.getMethod("run")
      };
    } catch (NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  public RunnableInterceptorSCALCb56bb98SCACCIntent() {
  }

  private RunnableInterceptorSCALCb56bb98SCACCIntent(Object delegate) {
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext ic) throws InstantiationException {
    super.initFcController(ic);
    Object lifeCycleController = ic.getInterface("lifecycle-controller");
    // If the registered lifecycle controller is wrapped in interceptors, each delegate is followed
    // down until a non-interceptor is reached.
    if (!(lifeCycleController instanceof SCALifeCycleControllerImpl)) {
      while (lifeCycleController instanceof Interceptor) lifeCycleController = ((Interceptor) lifeCycleController).getFcItfDelegate();
    }
    // Throws ClassCastException if that chain ends in any other type.
    _lc = (SCALifeCycleControllerImpl) lifeCycleController;
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    RunnableInterceptorSCALCb56bb98SCACCIntent clone = new RunnableInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
    initFcClone(clone);
    // Clones count their calls on the same controller.
    clone._lc = this._lc;
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void run() {
    synchronized(_lc) {
      // When not started, the call goes through the method that can wait. In state 0 the thread
      // blocks until startFc; in state 1 it is counted at once. When started, the counter is
      // bumped in place.
      if(_lc.fcState != 2) {
        _lc.incrementFcInvocationCounter();
      } else {
        _lc.fcInvocationCounter ++;
      }
    }
    try {
      // The service name is the name of this interceptor's interface object, for example r.
      Runnable impl = setRequestContextAndGet(getFcItf().getFcItfName(), Runnable.class, this);
      try {
        final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
        try {
          if (handlers.size() == 0) {
            impl.run();
          } else {
            final Interface itf = this.getFcItf();
            final IntentJoinPointImpl<Runnable> ijp = new IntentJoinPointImpl<Runnable>();
            ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[]{
            });
            ijp.proceed();
          }
        } catch (Throwable t) {
          if (t instanceof RuntimeException) throw (RuntimeException) t;
          else throw new TinfiRuntimeException(t);
        }
      } finally {
        // Runs even if the call throws; false is passed as the second argument.
        releaseContent(impl, false);
      }
    } finally {
      // Uncounting in finally lets stopFc finish even after failed calls. In state 1 the decrement
      // wakes stopFc when the count reaches zero.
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
