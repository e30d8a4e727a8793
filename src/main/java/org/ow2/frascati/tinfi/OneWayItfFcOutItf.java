package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client-side interface object for OneWayItf; it forwards as the server-side one does.
 */
public class OneWayItfFcOutItf extends OneWayItfFcInItf {

  public OneWayItfFcOutItf() {
  }

  public OneWayItfFcOutItf(Component comp, String itfName, Type itfType, boolean isFcItf, Object impl) {
    super(comp, itfName, itfType, isFcItf, impl);
  }
}
