/*
 * Assembles a composite named after this class from two fresh primitives, "client" and "count".
 * Both are added as subcomponents, the composite's exported "r" is bound to the client's "r", and
 * the counter's content object is registered as intent handler on the composite's "r". The three
 * fields carry the components between the steps of newFcInstance0 and are overwritten on each
 * call. newFcInstance returns the composite, and getFcInstanceType describes its one exported
 * interface.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.scaCompositeFCefb20cf5;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

/**
 * Builds a composite holding a "client" and a "count" component, exports the client's r, and adds
 * the count component's content as intent handler on the composite's own r.
 */
public class IntentBase implements Factory {

  private Component clientComponent;
  private Component countComponent;
  private Component compositeComponent;

  /**
   * Only newFcInstance and getFcInstanceType are supported; both description getters throw.
   */
  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  private void newFcInstance0() throws Exception {
    clientComponent = new IntentBaseClientImplFCscaPrimitiveFC4052d5c0().newFcInstance();
    Fractal.getNameController(clientComponent).setFcName("client");
    countComponent = new IntentHandlerCounterImplFCscaPrimitiveFC59d87ac9().newFcInstance();
    Fractal.getNameController(countComponent).setFcName("count");
    compositeComponent = new scaCompositeFCefb20cf5().newFcInstance();
    Fractal.getNameController(compositeComponent).setFcName("org.ow2.frascati.tinfi.IntentBase");
    Fractal.getContentController(compositeComponent).addFcSubComponent(clientComponent);
    Fractal.getContentController(compositeComponent).addFcSubComponent(countComponent);
    // Binding on the composite links its exported "r" to the client's "r", so calls on the
    // composite reach the client.
    Fractal.getBindingController(compositeComponent).bindFc("r", clientComponent.getFcInterface("r"));
    // The handler is the count component's content instance, read through
    // "/sca-content-controller" and cast to IntentHandler, which IntentHandlerCounterImpl
    // implements.
    IntentHandler handler = (IntentHandler) ((SCAExtendedContentController) countComponent.getFcInterface("/sca-content-controller")).getFcContent();
    ((SCAIntentController) compositeComponent.getFcInterface("sca-intent-controller")).addFcIntentHandler(handler, "r");
  }

  public Component newFcInstance() throws InstantiationException {
    try {
      newFcInstance0();
    } catch (InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Other checked exceptions, such as a NoSuchInterfaceException from a lookup, become a
      // ChainedInstantiationException whose message is the class name, a colon and the original
      // message.
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return compositeComponent;
  }

  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType("r", "org.ow2.frascati.tinfi.IntentBaseClientItf", false, false, false)});
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
