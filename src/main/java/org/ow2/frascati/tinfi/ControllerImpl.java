/*
 * Component content that returns the component it was injected into and, looked up through
 * Fractal.getNameController, that component's name controller.
 */
package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Context;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.util.Fractal;

/**
 * Answers with its own component and that component's name controller.
 */
public class ControllerImpl implements ControllerItf {

  @Context
  private Component component;

  public Component getFcComponent() {
    return component;
  }

  public NameController getFcNameController() {
    try {
      return Fractal.getNameController(component);
    } catch (NoSuchInterfaceException e) {
      // A NoSuchInterfaceException, raised when the component has no name controller, is rethrown
      // unchecked since the method declares none.
      throw new TinfiRuntimeException(e);
    }
  }
}
