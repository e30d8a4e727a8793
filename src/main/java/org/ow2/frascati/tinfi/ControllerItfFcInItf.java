/*
 * Server-side ControllerItf interface object that forwards each call to the impl object it holds.
 * A null impl makes every method fail with a descriptive NullPointerException rather than a bare
 * one from the call.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.control.NameController;

public class ControllerItfFcInItf extends TinfiComponentInterface<ControllerItf> implements ControllerItf {

  public ControllerItfFcInItf() {
  }

  public ControllerItfFcInItf(Component comp, String itfName, Type itfType, boolean isFcClientItf, Object impl) {
    super(comp,
          itfName,
          itfType,
          isFcClientItf,
          impl);
  }

  /**
   * impl stays null until the complementary interface is bound, so this check runs before the cast
   * and the delegated call.
   */
  public NameController getFcNameController() {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ControllerItf) this.impl).getFcNameController();
  }

  public Component getFcComponent() {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ControllerItf) this.impl).getFcComponent();
  }
}
