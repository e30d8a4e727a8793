package org.ow2.frascati.tinfi.api;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;

/**
 * The call an intent handler is invoked for.
 */
public interface IntentJoinPoint {

  /**
   * Hands the call on to the next handler, or to the target after the last one.
   */
  Object proceed() throws Throwable;

  Method getMethod();

  Object[] getArguments();

  Component getComponent();

  Interface getInterface();
}
