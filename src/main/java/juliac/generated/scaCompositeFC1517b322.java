/*
 * Creates scaComposite components that have one server interface, r, of type PropertyItf, and
 * calls on r pass through an intent interceptor. newFcInstance builds the context and sets the
 * type. It then creates the interceptor, lists it as a controller, wraps it in the interface
 * object for r, and links it back to that object. Only then does it initialise every controller.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;
import org.ow2.frascati.tinfi.PropertyItfFcInItf;
import org.ow2.frascati.tinfi.PropertyItfInterceptorSCAIntent;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

public class scaCompositeFC1517b322 extends scaComposite implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.PropertyItf", false, false, false),
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }

  public Object getFcControllerDesc()
  {
    // Names the scaComposite membrane that this class extends.
    return "scaComposite";
  }

  public Object getFcContentDesc()
  {
    return null;
  }

  public Component newFcInstance()
    throws InstantiationException
  {
    return newFcInstance(null);
  }

  public Component newFcInstance(Object content)
    throws InstantiationException
  {
    Component proxyForCompCtrl;
    Object intercept;
    Interface proxy;
    InitializationContext ic = newFcInitializationContext(content);
    proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // The full type is eight interface types, with r last.
    ic.type = newFcType(getFcInstanceType());

    intercept = new PropertyItfInterceptorSCAIntent();
    // Listed as a controller so that initFcController initialises it with the rest.
    ic.controllers.add(intercept);
    // The interceptor is passed as the last argument, so calls on r reach it first.
    proxy = new PropertyItfFcInItf(proxyForCompCtrl, "r", new BasicInterfaceType("r", "org.ow2.frascati.tinfi.PropertyItf", false, false, false), false, intercept );
    ic.interfaces.put("r", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    // Comes after the interceptor knows its interface object, so its initialisation can use that
    // object.
    initFcController(ic);
    return proxyForCompCtrl;
  }
}
