/*
 * Holds what each interceptor subclass needs for its interface: the delegate that serves calls,
 * the owning component, the optional content controller and one handler list per business method.
 * Subclasses call initFcController and then initIntentHandlersMap with their methods. On each call
 * they use setRequestContextAndGet and, in a finally block, releaseContent, which push and pop one
 * request context.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.RequestContextImpl;

/**
 * Base class of the generated interceptors: keeps the delegate, the intent handlers of each method
 * and the request context of the calls under way.
 */
public abstract class TinfiComponentInterceptor<T> implements Interceptor {

  /**
   * When null, content comes from the content controller on each call instead.
   */
  protected Object impl;

  protected Component fcComp;

  protected Map<Method, List<IntentHandler>> intentHandlersMap;

  private SCAExtendedContentController contentController;

  private Interface fcItf;

  public Object getFcItfDelegate() {
    return impl;
  }

  public void setFcItfDelegate(Object delegate) {
    impl = delegate;
  }

  public Interface getFcItf() {
    return fcItf;
  }

  public void setFcItf(Interface itf) {
    fcItf = itf;
  }

  public abstract Object clone();

  public void initFcController(InitializationContext ic) throws InstantiationException {
    fcComp = (Component) ic.getInterface("component");
    contentController = (SCAExtendedContentController) ic.getOptionalInterface("/sca-content-controller");
  }

  /**
   * Each method gets its own empty list, so a handler added later is appended to every list
   * separately; adding the same handler twice makes it run twice.
   */
  protected void initIntentHandlersMap(Method[] methods) {
    intentHandlersMap = new HashMap<Method, List<IntentHandler>>();
    for (Method method : methods) {
      intentHandlersMap.put(method, new ArrayList<IntentHandler>());
    }
  }

  protected void initFcClone(TinfiComponentInterceptor<T> clone) {
    clone.fcComp = fcComp;
    clone.contentController = contentController;
  }

  /**
   * Adds the handler to the handlers of every method of this interface.
   */
  public void addIntentHandler(IntentHandler handler) {
    for (List<IntentHandler> handlers : intentHandlersMap.values()) {
      handlers.add(handler);
    }
  }

  /**
   * Pushes the request context of the call and returns the content that serves it.
   */
  protected T setRequestContextAndGet(String serviceName, Class<T> itf, TinfiComponentInterceptor<T> itc) {
    // The context is pushed before the content is obtained; if the content controller throws, the
    // context is popped here because the caller's finally is never reached.
    RequestContextImpl.push(new RequestContextImpl(serviceName, itf, itc.getFcItf()));
    if (impl != null) {
      return itf.cast(impl);
    }
    try {
      return itf.cast(contentController.getFcContent());
    } catch (RuntimeException e) {
      RequestContextImpl.pop();
      throw e;
    }
  }

  /**
   * Only pops the context; neither the content nor isEndMethod is used.
   */
  protected void releaseContent(T content, boolean isEndMethod) {
    RequestContextImpl.pop();
  }
}
