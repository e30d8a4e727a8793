/*
 * Assembles a composite named after this class from a "client" and a "server" primitive. Both
 * become subcomponents, the composite's exported "r" is bound to the client's "r", and the
 * client's "c" is bound to the server's "r". The fields hold the components between steps and are
 * overwritten on each newFcInstance call; only the composite is returned.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.scaCompositeFCb2af74e7;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

/**
 * Builds a composite holding a "client" that calls the "server" one way, and exports the client's r.
 */
public class OneWay implements Factory {

  private Component clientComponent;
  private Component serverComponent;
  private Component compositeComponent;

  /**
   * Neither description getter is supported; each throws, leaving newFcInstance and
   * getFcInstanceType as the usable entry points.
   */
  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  private void newFcInstance0() throws Exception {
    clientComponent = new OneWayClientImplFCscaPrimitiveFCbae55c0d().newFcInstance();
    Fractal.getNameController(clientComponent).setFcName("client");
    serverComponent = new OneWayImplFCscaPrimitiveFCb2af74e7().newFcInstance();
    Fractal.getNameController(serverComponent).setFcName("server");
    compositeComponent = new scaCompositeFCb2af74e7().newFcInstance();
    Fractal.getNameController(compositeComponent).setFcName("org.ow2.frascati.tinfi.OneWay");
    Fractal.getContentController(compositeComponent).addFcSubComponent(clientComponent);
    Fractal.getContentController(compositeComponent).addFcSubComponent(serverComponent);
    Fractal.getBindingController(compositeComponent).bindFc("r", clientComponent.getFcInterface("r"));
    // This binding goes through the client's own binding controller, not the composite's, and
    // links its client interface "c" to the server's "r".
    Fractal.getBindingController(clientComponent).bindFc("c", serverComponent.getFcInterface("r"));
  }

  public Component newFcInstance() throws InstantiationException {
    try {
      newFcInstance0();
    } catch (InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      // Any other checked exception, for example an IllegalBindingException from bindFc, is
      // wrapped with the message "class name: message".
      throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return compositeComponent;
  }

  public Type getFcInstanceType() {
    try {
      // The exported "r" has the OneWayItf signature, the same as the client's "r" it is bound to.
      return new BasicComponentType(new InterfaceType[] { new BasicInterfaceType("r", "org.ow2.frascati.tinfi.OneWayItf", false, false, false)});
    } catch (InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }
}
