package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client-side interface object for ComponentContextItf; it forwards as the server-side one does.
 */
public class ComponentContextItfFcOutItf extends ComponentContextItfFcInItf {

  public ComponentContextItfFcOutItf() {
  }

  public ComponentContextItfFcOutItf(Component component, String name, Type type, boolean isInternal, Object interceptor) {
    super(component, name, type, isInternal, interceptor);
  }
}
