package org.ow2.frascati.tinfi.api.control;

/**
 * The property values of a component, by name.
 */
public interface SCAPropertyController {

  void setValue(String name, Object value);

  Object getValue(String name);

  boolean containsPropertyName(String name);
}
