/*
 * Factory that assembles a composite component named after this class. The composite holds two
 * primitive subcomponents named "inner" and "inner2", and its "r" interface is bound to inner's
 * "r". Each newFcInstance call builds a fresh set of components and overwrites the three fields
 * with them. The descriptor getters are not supported and always throw.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.scaCompositeFC1517b322;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class Property implements Factory {

  private Component innerComponent;
  private Component inner2Component;
  private Component compositeComponent;

  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  /**
   * Subcomponents must be added to the composite before the binding is made; the binding itself
   * only involves inner.
   */
  private void newFcInstance0() throws Exception {
    innerComponent = new PropertyImplFCscaPrimitiveFC1517b322().newFcInstance();
    Fractal.getNameController(innerComponent).setFcName("inner");
    inner2Component = new PropertyImplFCscaPrimitiveFC96a36907().newFcInstance();
    Fractal.getNameController(inner2Component).setFcName("inner2");
    compositeComponent = new scaCompositeFC1517b322().newFcInstance();
    Fractal.getNameController(compositeComponent).setFcName("org.ow2.frascati.tinfi.Property");
    Fractal.getContentController(compositeComponent).addFcSubComponent(innerComponent);
    Fractal.getContentController(compositeComponent).addFcSubComponent(inner2Component);
    Fractal.getBindingController(compositeComponent).bindFc("r", innerComponent.getFcInterface("r"));
  }

  /**
   * InstantiationException and RuntimeException pass through unchanged; any other exception is
   * wrapped in a ChainedInstantiationException whose message is the exception's class name, a
   * colon and its message.
   */
  public Component newFcInstance() throws InstantiationException {
    try {
      newFcInstance0();
    } catch (InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return compositeComponent;
  }

  public Type getFcInstanceType() {
    try {
      // Declares one interface "r" with signature PropertyItf; the three false flags make it a
      // server, mandatory, singleton interface.
      return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType("r", "org.ow2.frascati.tinfi.PropertyItf", false, false, false)});
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
