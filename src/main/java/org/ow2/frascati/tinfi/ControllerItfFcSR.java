/*
 * Service reference for ControllerItf that returns itself as the service and forwards both
 * controller getters to the service field held by ServiceReferenceImpl.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.NameController;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class ControllerItfFcSR extends ServiceReferenceImpl<ControllerItf> implements ControllerItf {

  public ControllerItfFcSR(Class<ControllerItf> clazz, ControllerItf impl) {
    super(clazz, impl);
  }

  public ControllerItf getService() {
    return this;
  }

  public Component getFcComponent() {
    return this.service.getFcComponent();
  }

  public NameController getFcNameController() {
    return this.service.getFcNameController();
  }
}
