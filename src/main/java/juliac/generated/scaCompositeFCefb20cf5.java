/*
 * Creates scaComposite components that have one server interface, r, of type IntentBaseClientItf,
 * and each call on it passes through an intent interceptor. newFcInstance makes the context and
 * the type. It then creates the interceptor, lists it as a controller, and builds r's interface
 * object around it. It also points the interceptor at that object before initialising all
 * controllers.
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
import org.ow2.frascati.tinfi.IntentBaseClientItfFcInItf;
import org.ow2.frascati.tinfi.IntentBaseClientItfInterceptorSCAIntent;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

public class scaCompositeFCefb20cf5 extends scaComposite implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.IntentBaseClientItf", false, false, false),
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
    // Must be set before initFcController, which reads it.
    ic.type = newFcType(getFcInstanceType());

    intercept = new IntentBaseClientItfInterceptorSCAIntent();
    // Listed as a controller so that it is initialised together with the membrane.
    ic.controllers.add(intercept);
    // r is a non-internal server interface whose calls enter the interceptor.
    proxy = new IntentBaseClientItfFcInItf(proxyForCompCtrl, "r", new BasicInterfaceType("r", "org.ow2.frascati.tinfi.IntentBaseClientItf", false, false, false), false, intercept );
    ic.interfaces.put("r", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    // The final step, once every interface and controller is in the context.
    initFcController(ic);
    return proxyForCompCtrl;
  }
}
