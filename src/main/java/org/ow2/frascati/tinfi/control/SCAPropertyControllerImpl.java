/*
 * Stores property values in a map by name; initialisation reads nothing from the context.
 */
package org.ow2.frascati.tinfi.control;

import java.util.HashMap;
import java.util.Map;

import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;

/**
 * The property controller: the values injected into the content, by name.
 */
public class SCAPropertyControllerImpl implements SCAPropertyController, Controller {

  private final Map<String, Object> values = new HashMap<String, Object>();

  public void initFcController(InitializationContext ic) {
  }

  public void setValue(String name, Object value) {
    // A later value replaces an earlier one; null is stored and still counts as present for
    // containsPropertyName.
    values.put(name, value);
  }

  public Object getValue(String name) {
    return values.get(name);
  }

  public boolean containsPropertyName(String name) {
    return values.containsKey(name);
  }
}
