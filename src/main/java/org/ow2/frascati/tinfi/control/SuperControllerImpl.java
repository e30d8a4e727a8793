/*
 * Lists the composites the component was added to, as told by their content controllers through
 * addedToFc and removedFromFc.
 */
package org.ow2.frascati.tinfi.control;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.content.SuperControllerNotifier;

/**
 * The super controller: the composites that hold the component.
 */
public class SuperControllerImpl implements SuperControllerNotifier, Controller {

  private final List<Component> supers = new ArrayList<Component>();

  public void initFcController(InitializationContext ic) {
  }

  public Component[] getFcSuperComponents() {
    return supers.toArray(new Component[supers.size()]);
  }

  public void addedToFc(Component parent) {
    // Duplicates are kept, so a parent added twice must be removed twice; removedFromFc drops one
    // occurrence.
    supers.add(parent);
  }

  public void removedFromFc(Component parent) {
    supers.remove(parent);
  }
}
