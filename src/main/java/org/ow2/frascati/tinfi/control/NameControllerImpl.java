/*
 * Holds the component's name, null until setFcName is called; initialisation reads nothing from
 * the context.
 */
package org.ow2.frascati.tinfi.control;

import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;

/**
 * The name controller.
 */
public class NameControllerImpl implements NameController, Controller {

  private String name;

  public void initFcController(InitializationContext ic) {
  }

  public String getFcName() {
    return name;
  }

  public void setFcName(String name) {
    this.name = name;
  }
}
