/*
 * Builds an SCA composite holding a "client" and a "server" component and hands it out through the
 * Fractal Factory interface. newFcInstance0 creates and names the three components, puts client
 * and server inside the composite, exports the client's "r" interface as the composite's "r", and
 * wires the client's "s" reference to the server's "s". newFcInstance turns checked failures into
 * instantiation exceptions and returns the composite, whose declared type getFcInstanceType
 * describes. main starts the composite, runs it once through "r", then stops it.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class Constructor implements Factory {
  /**
   * The three fields are rewritten on every newFcInstance call, so a second call replaces the
   * references kept from the first.
   */
  private Component clientComponent;
  private Component serverComponent;
  private Component compositeComponent;

  public Object getFcContentDesc() {
    throw new UnsupportedOperationException();
  }

  public Object getFcControllerDesc() {
    throw new UnsupportedOperationException();
  }

  /**
   * Subcomponents are added before either binding so that both bindings connect components already
   * inside the composite.
   */
  private void newFcInstance0() throws Exception {
    clientComponent = new ConstructorClientImplFCscaPrimitiveFCb14c15a7().newFcInstance();
    Fractal.getNameController(clientComponent).setFcName("client");
    serverComponent = new ConstructorImplFCscaPrimitiveFC330371cd().newFcInstance();
    Fractal.getNameController(serverComponent).setFcName("server");
    compositeComponent = new juliac.generated.compositeFCf938cfee().newFcInstance();
    Fractal.getNameController(compositeComponent).setFcName("org.ow2.frascati.tinfi.Constructor");
    Fractal.getContentController(compositeComponent).addFcSubComponent(clientComponent);
    Fractal.getContentController(compositeComponent).addFcSubComponent(serverComponent);
    Fractal.getBindingController(compositeComponent).bindFc("r", clientComponent.getFcInterface("r"));
    Fractal.getBindingController(clientComponent).bindFc("s", serverComponent.getFcInterface("s"));
  }

  /**
   * InstantiationException and unchecked exceptions pass through unchanged, while any other
   * checked exception is wrapped, with a message made of its class name, a colon and its own
   * message.
   */
  @Override
  public Component newFcInstance() throws org.objectweb.fractal.api.factory.InstantiationException {
    try {
      newFcInstance0();
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new org.objectweb.fractal.julia.factory.ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage());
    }
    return compositeComponent;
  }

  /**
   * The type has one server interface "r" typed as Runnable; the three false flags mark it as not
   * client, not optional and not a collection. A new type object is built on each call.
   */
  public Type getFcInstanceType() {
    try {
      return new BasicComponentType(
        new InterfaceType[]{
          new BasicInterfaceType("r", "java.lang.Runnable", false, false, false)
        }
      );
    } catch (org.objectweb.fractal.api.factory.InstantiationException e) {
      throw new org.objectweb.fractal.juliac.runtime.RuntimeException(e);
    }
  }

  /**
   * The lifecycle controller is started before "r" is invoked and stopped after run returns.
   */
  public static void main(String[] args) throws org.objectweb.fractal.api.factory.InstantiationException, org.objectweb.fractal.api.control.IllegalLifeCycleException, org.objectweb.fractal.api.NoSuchInterfaceException {
    Factory f = new Constructor();
    Component c = f.newFcInstance();
    Fractal.getLifeCycleController(c).startFc();
    Runnable r = (Runnable) c.getFcInterface("r");
    r.run();
    Fractal.getLifeCycleController(c).stopFc();
  }
}
