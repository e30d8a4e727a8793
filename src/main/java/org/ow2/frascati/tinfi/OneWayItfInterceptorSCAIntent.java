/*
 * Intent interceptor for OneWayItf without lifecycle counting: each method calls impl directly
 * when no intent handlers are registered for it, and otherwise runs the registered handlers
 * through an IntentJoinPointImpl and passes back its result. initFcController or clone must run
 * before use, because both build intentHandlersMap from METHODS.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class OneWayItfInterceptorSCAIntent extends TinfiComponentInterceptor<OneWayItf> implements Interceptor, OneWayItf {

  /**
   * run(long) is at index 0 and running() at index 1; the business methods look up their handlers
   * with these indices.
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

  public OneWayItfInterceptorSCAIntent() { 
  }

  private OneWayItfInterceptorSCAIntent(Object delegate) { 
    setFcItfDelegate(delegate);
  }

  public void initFcController(InitializationContext initContext) throws InstantiationException {
    super.initFcController(initContext);
    initIntentHandlersMap(METHODS);
  }

  public Object clone() {
    OneWayItfInterceptorSCAIntent clone = new OneWayItfInterceptorSCAIntent(getFcItfDelegate());
    initFcClone(clone);
    // The clone keeps the same delegate but builds a separate handler map.
    clone.initIntentHandlersMap(METHODS);
    return clone;
  }

  public void run(long millis) {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        ((OneWayItf) impl).run(millis);
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<OneWayItf> ijp = new IntentJoinPointImpl<OneWayItf>();
        // millis is autoboxed into a Long and is the join point's only argument.
        ijp.init(handlers, fcComp, itf, (OneWayItf) impl, METHODS[0], new Object[]{millis
        });
        ijp.proceed();
      }
    } catch (Throwable t) {
      // Runtime exceptions propagate unchanged; checked throwables are wrapped because the
      // interface method declares none.
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      else throw new TinfiRuntimeException(t);
    }
  }

  public boolean running() {
    final List<IntentHandler> handlers = intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        final boolean ret = ((OneWayItf) impl).running();
        return ret;
      } else {
        final Interface itf = this.getFcItf();
        final IntentJoinPointImpl<OneWayItf> ijp = new IntentJoinPointImpl<OneWayItf>();
        ijp.init(handlers, fcComp, itf, (OneWayItf) impl, METHODS[1], new Object[]{
        });
        Object proceed = ijp.proceed();
        // A null result from the handler chain becomes false; a Boolean is unboxed, and any other
        // type fails the cast.
        final boolean ret = proceed == null ? false :  ((Boolean) proceed).booleanValue();
        return ret;
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) throw (RuntimeException) t;
      else throw new TinfiRuntimeException(t);
    }
  }
}
