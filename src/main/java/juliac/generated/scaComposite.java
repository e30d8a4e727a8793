/*
 * Extends the composite membrane with an intent controller. It is created after the six composite
 * controllers, added to the controller list, and registered as sca-intent-controller. Its
 * interface type is put ahead of the composite ones in the component type.
 */
package juliac.generated;

import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.ow2.frascati.tinfi.control.SCAIntentControllerImpl;

/**
 * The membrane of composites with an intent controller.
 */
public class scaComposite extends composite {

  private static final InterfaceType[] CONTROLLER_TYPES = {
    new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false),
  };

  public InitializationContext newFcInitializationContext(Object content) throws InstantiationException {
    InitializationContext ic = super.newFcInitializationContext(content);
    Object intentController = new SCAIntentControllerImpl();
    // Listing it as a controller lets it be initialised along with the others.
    ic.controllers.add(intentController);
    ic.interfaces.put("sca-intent-controller", intentController);
    return ic;
  }

  protected Type newFcType(Type businessType) throws InstantiationException {
    // With business interface r, the order is sca-intent-controller, then the six composite
    // controller types, then r: eight in all.
    return scaPrimitive.newFcType(CONTROLLER_TYPES, super.newFcType(businessType));
  }
}
