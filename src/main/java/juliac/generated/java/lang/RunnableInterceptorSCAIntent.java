/*
 * Intercepts run calls to apply intent handlers. When the handler list for run is empty it calls
 * the target directly; otherwise it passes a join point through the handlers to the target. The
 * handler map is built in initFcController, and again for each clone, keyed by the Method objects
 * in METHODS.
 */
package juliac.generated.java.lang;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.IntentJoinPointImpl;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class RunnableInterceptorSCAIntent extends TinfiComponentInterceptor<Runnable> implements Runnable, Interceptor {

  /**
   * Keys for intentHandlersMap; index 0 is run, the only method of Runnable.
   */
  private static Method[] METHODS;
  static {
    try {
      METHODS = new Method[] {
        Runnable.class.getMethod("run")
      };
    } catch (NoSuchMethodException e) {
      // Runnable always has run, so this is reached only if reflection fails.
      throw new TinfiRuntimeException(e);
    }
  }

  public RunnableInterceptorSCAIntent() {
  }

  private RunnableInterceptorSCAIntent(Object delegate) {
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext ic) throws InstantiationException {
    super.initFcController(ic);
    // The map needs the controllers set up by the super call.
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    RunnableInterceptorSCAIntent clone = new RunnableInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone keeps this interceptor's delegate and builds its handler map itself, as
    // initFcController does.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void run() {
    // The entry for run comes from initIntentHandlersMap(METHODS).
    List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        ((Runnable) impl).run();
      } else {
        Interface itf = getFcItf();
        IntentJoinPointImpl<Runnable> ijp = new IntentJoinPointImpl<Runnable>();
        // run takes no arguments, so the join point gets an empty array.
        ijp.init(handlers, fcComp, itf, (Runnable) impl, METHODS[0], new Object[0]);
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Unchecked exceptions pass through unchanged; anything else, errors included, is wrapped in
      // TinfiRuntimeException.
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      else throw new TinfiRuntimeException(t);
    }
  }
}
