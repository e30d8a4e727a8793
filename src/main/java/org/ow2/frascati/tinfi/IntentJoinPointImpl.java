/*
 * Walks one intercepted call through a handler list. Each proceed() call hands it to the next
 * handler, and after the last one the method runs on the target by reflection. init must come
 * first; it resets the position, so one instance can serve another call.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

/**
 * Runs a call through its intent handlers, in order, then on the target.
 */
public class IntentJoinPointImpl<T> implements IntentJoinPoint {

  private List<IntentHandler> handlers;
  private Component component;
  private Interface itf;
  private T target;
  private Method method;
  private Object[] args;
  private int next;

  public void init(List<IntentHandler> handlers, Component component, Interface itf, T target, Method method, Object[] args) {
    this.handlers = handlers;
    this.component = component;
    this.itf = itf;
    this.target = target;
    this.method = method;
    this.args = args;
    next = 0;
  }

  public Object proceed() throws Throwable {
    if (next < handlers.size()) {
      // With two handlers: proceed() runs handler 0 with next at 1; its proceed() runs handler 1
      // with next at 2; the third call reaches the target.
      return handlers.get(next++).invoke(this);
    }
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwraps reflection's wrapper so the target's own exception reaches the caller.
      throw e.getCause();
    }
  }

  public Method getMethod() {
    return method;
  }

  public Object[] getArguments() {
    return args;
  }

  public Component getComponent() {
    return component;
  }

  public Interface getInterface() {
    return itf;
  }
}
