/*
 * Keeps a composite's subcomponents in a list and tells each subcomponent's super controller when
 * it is added or removed. Internal interfaces are not supported: the array is empty and every
 * lookup throws.
 */
package org.ow2.frascati.tinfi.control;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalContentException;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.ChainedIllegalContentException;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * The content controller of a composite: its subcomponents, each told of its new parent.
 */
public class ContentControllerImpl implements ContentController, Controller {

  private final List<Component> subComponents = new ArrayList<Component>();
  private Component component;

  public void initFcController(InitializationContext ic) throws InstantiationException {
    component = (Component) ic.getInterface("component");
  }

  public Object[] getFcInternalInterfaces() {
    return new Object[0];
  }

  public Object getFcInternalInterface(String name) throws NoSuchInterfaceException {
    throw new NoSuchInterfaceException(name);
  }

  public Component[] getFcSubComponents() {
    return subComponents.toArray(new Component[subComponents.size()]);
  }

  public void addFcSubComponent(Component sub) throws IllegalContentException {
    // The subcomponent is notified first, so one without a "super-controller" interface is
    // rejected before it is stored; the same component may be added more than once.
    superController(sub).addedToFc(component);
    subComponents.add(sub);
  }

  public void removeFcSubComponent(Component sub) throws IllegalContentException {
    superController(sub).removedFromFc(component);
    subComponents.remove(sub);
  }

  /**
   * A missing interface is reported as an IllegalContentException naming both this component and
   * the subcomponent.
   */
  private SuperControllerNotifier superController(Component sub) throws IllegalContentException {
    try {
      return (SuperControllerNotifier) sub.getFcInterface("super-controller");
    } catch (NoSuchInterfaceException e) {
      throw new ChainedIllegalContentException(e, component, sub, e.getMessage());
    }
  }
}
