/*
 * Builds the controller side of composite components. Six fresh controller objects are paired by
 * position with six interface types and registered in an initialization context. The component
 * type lists these controller types ahead of the business types. Both steps go through the static
 * helpers of scaPrimitive, and the factories that extend this class add their business interface
 * objects before initialising the controllers.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.control.BindingControllerImpl;
import org.ow2.frascati.tinfi.control.ComponentImpl;
import org.ow2.frascati.tinfi.control.ContentControllerImpl;
import org.ow2.frascati.tinfi.control.NameControllerImpl;
import org.ow2.frascati.tinfi.control.SuperControllerImpl;

/**
 * The membrane of composites.
 */
public class composite extends MembraneInitializer {

  /**
   * The order must match the controller array in newFcInitializationContext, because element i
   * names the interface under which controller i is stored; the lifecycle controller is fourth, so
   * it is reached as lifecycle-controller.
   */
  private static final InterfaceType[] CONTROLLER_TYPES = {
    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
    new BasicInterfaceType("content-controller", "org.objectweb.fractal.api.control.ContentController", false, false, false),
    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
  };

  public InitializationContext newFcInitializationContext(Object content) throws InstantiationException {
    // Each call makes new controller objects, so no two components built here share them.
    return scaPrimitive.newFcInitializationContext(this, content, CONTROLLER_TYPES, new Object[] {
      new ComponentImpl(), new BindingControllerImpl(), new ContentControllerImpl(), new SCALifeCycleControllerImpl(),
      new SuperControllerImpl(), new NameControllerImpl()});
  }

  /**
   * The type of a component of this membrane: its controller interfaces, then the business ones.
   */
  protected Type newFcType(Type businessType) throws InstantiationException {
    // For a business type holding one interface r, the result has seven interface types, with r
    // last.
    return scaPrimitive.newFcType(CONTROLLER_TYPES, businessType);
  }
}
