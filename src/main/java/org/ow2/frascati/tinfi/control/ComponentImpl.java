/*
 * Serves the component's interfaces from the map shared with the other controllers, and the type
 * taken from the context.
 */
package org.ow2.frascati.tinfi.control;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * The component controller: the interfaces of the component, controllers included, by name.
 */
public class ComponentImpl implements Component, Controller {

  private Map<?, ?> interfaces;
  private Type type;

  public void initFcController(InitializationContext ic) {
    interfaces = ic.interfaces;
    type = ic.type;
  }

  public Type getFcType() {
    return type;
  }

  /**
   * The interfaces whose names do not start with "/".
   */
  public Object[] getFcInterfaces() {
    List<Object> result = new ArrayList<Object>();
    for (Map.Entry<?, ?> e : interfaces.entrySet()) {
      // Keys must be Strings; names starting with "/", such as "/collection/..." templates and
      // "/sca-content-controller", are left out, and the rest come in the map's iteration order.
      if (!((String) e.getKey()).startsWith("/")) {
        result.add(e.getValue());
      }
    }
    return result.toArray();
  }

  public Object getFcInterface(String name) throws NoSuchInterfaceException {
    // Unlike getFcInterfaces, any name is found here, "/"-prefixed ones included.
    Object itf = interfaces.get(name);
    if (itf == null) {
      throw new NoSuchInterfaceException(name);
    }
    return itf;
  }
}
