/*
 * Intercepts IntentBaseClientItf calls to run the intent handlers registered for each method.
 * Unlike the lifecycle-aware interceptor, it keeps no invocation count and calls impl directly. A
 * method looks up its handler list by its Method in METHODS, calls impl straight away when the
 * list is empty, and otherwise runs a join point over the handlers. initFcController or clone must
 * fill intentHandlersMap before any call.
 */
package org.ow2.frascati.tinfi;

import java.util.List;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

public class IntentBaseClientItfInterceptorSCAIntent extends TinfiComponentInterceptor<IntentBaseClientItf> implements IntentBaseClientItf, Interceptor {

  /**
   * The order here differs from declaration order: 0 is run(Object[]), 1 is runAnnotatedMethod, 2
   * is runUnAnnotatedMethod and 3 is run(); each method must use its matching index.
   */
  private static java.lang.reflect.Method[] METHODS;

  static {
    try {
      IntentBaseClientItfInterceptorSCAIntent.METHODS = new java.lang.reflect.Method[4];
      IntentBaseClientItfInterceptorSCAIntent.METHODS[0] = IntentBaseClientItf.class.getMethod("run", Object[].class);
      IntentBaseClientItfInterceptorSCAIntent.METHODS[1] = IntentBaseClientItf.class.getMethod("runAnnotatedMethod");
      IntentBaseClientItfInterceptorSCAIntent.METHODS[2] = IntentBaseClientItf.class.getMethod("runUnAnnotatedMethod");
      IntentBaseClientItfInterceptorSCAIntent.METHODS[3] = IntentBaseClientItf.class.getMethod("run");

    } catch (final NoSuchMethodException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  public IntentBaseClientItfInterceptorSCAIntent() {
    super();
  }

  private IntentBaseClientItfInterceptorSCAIntent(final Object impl) {
    setFcItfDelegate(impl);
  }

  public void initFcController(final org.objectweb.fractal.julia.InitializationContext ic) throws org.objectweb.fractal.api.factory.InstantiationException {
    // The handler map is built only after the base initialization has run.
    super.initFcController(ic); super.initIntentHandlersMap(IntentBaseClientItfInterceptorSCAIntent.METHODS);
  }

  /**
   * The clone shares the delegate but gets its own handler map built from METHODS.
   */
  public Object clone() {
    final IntentBaseClientItfInterceptorSCAIntent result = new IntentBaseClientItfInterceptorSCAIntent(getFcItfDelegate());
    this.initFcClone(result);
    result.initIntentHandlersMap(IntentBaseClientItfInterceptorSCAIntent.METHODS);
    return result;
  }

  /**
   * Each method returns void, so the value from proceed is dropped. Unchecked exceptions pass
   * through, and other throwables are wrapped in TinfiRuntimeException.
   */
  public void run() {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[3]);
    try {
      if (handlers.size() == 0) {
        ((IntentBaseClientItf) this.impl).run();
      } else {
        Interface itf = this.getFcItf();
        IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
        ijp.init(handlers, this.fcComp, itf, (IntentBaseClientItf) impl, METHODS[3], new Object[] {});
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }
  }


  public void run(Object... args) {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[0]);
    try {
      if (handlers.size() == 0) {
        ((IntentBaseClientItf) this.impl).run(args);
      } else {
        Interface itf = this.getFcItf();
        IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
        // args is wrapped as a single element, so the join point sees one argument that is the
        // varargs array. For example, run("a", "b") gives an argument array of length 1 holding
        // {"a", "b"}, which keeps the reflective call to run(Object[]) matched to its one
        // parameter.
        ijp.init(handlers, this.fcComp, itf, (IntentBaseClientItf) impl, METHODS[0], new Object[] {args});
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }
  }


  /**
   * Same dispatch as run(), using index 2.
   */
  public void runUnAnnotatedMethod() {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[2]);
    try {
      if (handlers.size() == 0) {
        ((IntentBaseClientItf) this.impl).runUnAnnotatedMethod();
      } else {
        Interface itf = this.getFcItf();
        IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
        ijp.init(handlers, this.fcComp, itf, (IntentBaseClientItf) impl, METHODS[2], new Object[] {});
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }
  }


  /**
   * Same dispatch as run(), using index 1.
   */
  public void runAnnotatedMethod() {
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
    try {
      if (handlers.size() == 0) {
        ((IntentBaseClientItf) this.impl).runAnnotatedMethod();
      } else {
        Interface itf = this.getFcItf();
        IntentJoinPointImpl<IntentBaseClientItf> ijp = new IntentJoinPointImpl<IntentBaseClientItf>();
        ijp.init(handlers, this.fcComp, itf, (IntentBaseClientItf) impl, METHODS[1], new Object[] {});
        ijp.proceed();
      }
    } catch (Throwable t) {
      if (t instanceof RuntimeException) {
        throw (RuntimeException) t;
      } else {
        throw new TinfiRuntimeException(t);
      }
    }
  }


}
