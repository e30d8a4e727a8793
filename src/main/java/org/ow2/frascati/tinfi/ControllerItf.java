package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.NameController;

/**
 * Business methods named like controller methods.
 */
public interface ControllerItf {

  Component getFcComponent();

  NameController getFcNameController();
}
