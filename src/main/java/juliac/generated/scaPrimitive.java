/*
 * Builds the controller side of SCA primitive components, and holds static helpers that the
 * composite membranes use too. One helper registers controllers in a new initialization context,
 * each under the name of the interface type at the same position. The other builds a component
 * type with the controller types first and the business types after. Factories call
 * newFcInitializationContext, then newFcType, then add business interface objects, and only then
 * initialise the controllers.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.MembraneInitializer;
import org.ow2.frascati.tinfi.control.BindingControllerImpl;
import org.ow2.frascati.tinfi.control.ComponentImpl;
import org.ow2.frascati.tinfi.control.NameControllerImpl;
import org.ow2.frascati.tinfi.control.SCAComponentControllerImpl;
import org.ow2.frascati.tinfi.control.SCAIntentControllerImpl;
import org.ow2.frascati.tinfi.control.SCAPropertyControllerImpl;
import org.ow2.frascati.tinfi.control.SuperControllerImpl;
import org.ow2.frascati.tinfi.control.content.SCAContentControllerImpl;

/**
 * The membrane of SCA primitives.
 */
public class scaPrimitive extends MembraneInitializer {

  /**
   * Nine types, in the same order as the nine controllers in newFcInitializationContext; unlike
   * the others, the content controller's name starts with a slash.
   */
  private static final InterfaceType[] CONTROLLER_TYPES = {
    new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
    new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
    new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
    new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
    new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
    new BasicInterfaceType("sca-component-controller", "org.oasisopen.sca.ComponentContext", false, false, false),
    new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false),
    new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false),
    new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false),
  };

  public InitializationContext newFcInitializationContext(Object content) throws InstantiationException {
    // Makes fresh controllers on each call, and position i must hold the controller for type i.
    return newFcInitializationContext(this, content, CONTROLLER_TYPES, new Object[] {
      new ComponentImpl(), new BindingControllerImpl(), new SCALifeCycleControllerImpl(), new SuperControllerImpl(),
      new NameControllerImpl(), new SCAComponentControllerImpl(), new SCAPropertyControllerImpl(),
      new SCAIntentControllerImpl(), new SCAContentControllerImpl()});
  }

  /**
   * The type of a component of this membrane: its controller interfaces, then the business ones.
   */
  protected Type newFcType(Type businessType) throws InstantiationException {
    // For the ConstructorClientImpl factory, the nine types here plus r and s give eleven, with r
    // at index 9 and s at index 10.
    return newFcType(CONTROLLER_TYPES, businessType);
  }

  /**
   * Puts each controller in the context, both as a controller and as the interface of its type.
   */
  static InitializationContext newFcInitializationContext(MembraneInitializer membrane, Object content, InterfaceType[] controllerTypes, Object[] controllers) {
    // The context comes from the membrane passed in, so composite and scaComposite get theirs the
    // same way.
    InitializationContext ic = membrane.initFcInitializationContext();
    ic.content = content;
    // controllerTypes must have at least as many entries as controllers, or the loop throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < controllers.length; i++) {
      ic.controllers.add(controllers[i]);
      // A later controller with the same name would replace an earlier one in interfaces, while
      // both stay in controllers.
      ic.interfaces.put(controllerTypes[i].getFcItfName(), controllers[i]);
    }
    return ic;
  }

  static Type newFcType(InterfaceType[] controllerTypes, Type businessType) throws InstantiationException {
    // Throws ClassCastException unless businessType is a ComponentType, as the factories'
    // BasicComponentType is.
    InterfaceType[] businessTypes = ((ComponentType) businessType).getFcInterfaceTypes();
    // For composite with one business interface, the array is 6 + 1 = 7 long.
    InterfaceType[] types = new InterfaceType[controllerTypes.length + businessTypes.length];
    System.arraycopy(controllerTypes, 0, types, 0, controllerTypes.length);
    // Business types go after the controller types, and each group keeps its own order.
    System.arraycopy(businessTypes, 0, types, controllerTypes.length, businessTypes.length);
    return new BasicComponentType(types);
  }
}
