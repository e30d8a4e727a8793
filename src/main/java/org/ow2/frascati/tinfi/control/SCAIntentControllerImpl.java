/*
 * Adds intent handlers to the interceptors behind the component's interface objects, found through
 * the shared interfaces map.
 */
package org.ow2.frascati.tinfi.control;

import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;

/**
 * The intent controller: adds handlers to the interceptors of the component's interface objects.
 */
public class SCAIntentControllerImpl implements SCAIntentController, Controller {

  private Map<?, ?> interfaces;

  public void initFcController(InitializationContext ic) {
    interfaces = ic.interfaces;
  }

  public void addFcIntentHandler(IntentHandler handler) {
    // Every entry is visited, "/"-prefixed ones included; entries whose impl is not a
    // TinfiComponentInterceptor are skipped.
    for (Object itf : interfaces.values()) {
      TinfiComponentInterceptor<?> interceptor = interceptor(itf);
      if (interceptor != null) {
        interceptor.addIntentHandler(handler);
      }
    }
  }

  public void addFcIntentHandler(IntentHandler handler, String itfName) throws NoSuchInterfaceException {
    TinfiComponentInterceptor<?> interceptor = interceptor(interfaces.get(itfName));
    // An unknown name and an interface without an interceptor both end as
    // NoSuchInterfaceException.
    if (interceptor == null) {
      throw new NoSuchInterfaceException(itfName);
    }
    interceptor.addIntentHandler(handler);
  }

  private static TinfiComponentInterceptor<?> interceptor(Object itf) {
    // Objects that are not interface objects, and null, give null.
    Object impl = itf instanceof ComponentInterface ? ((ComponentInterface) itf).getFcItfImpl() : null;
    return impl instanceof TinfiComponentInterceptor ? (TinfiComponentInterceptor<?>) impl : null;
  }
}
