/*
 * Factory for the "client" primitive component, using the "scaPrimitive" controller description
 * and ComponentContextImpl as its content class. newFcInstance builds an initialization context
 * and declares the component type: nine control interfaces plus the business interfaces "r", "s"
 * and "cols". It then pairs each business interface with a new interceptor and an interface proxy,
 * registers both in the context, and finally initializes the controllers. The caller gets back the
 * component's "component" interface.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class ComponentContextImplFCscaPrimitiveFC40033532 extends scaPrimitive implements Factory
{
     
  /**
   * Public type: "r" is a mandatory single server; "s" is an optional single client; "cols" is an
   * optional collection client.
   */
  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ComponentContextItf", false, false, false),
	  new BasicInterfaceType("s", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, false),
	  new BasicInterfaceType("cols", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, true),
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }
  
  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.ComponentContextImpl";
  }
  
  /**
   * Always null. newFcInstance() passes this null on, and newFcInstance(Object) then stores the
   * ComponentContextImpl class as ic.content instead.
   */
  public Object newFcContent()
    throws InstantiationException
  {
    return null;
  }
    
  public Component newFcInstance()
    throws InstantiationException
  {
    Object content = newFcContent();
    return newFcInstance(content);
  }
    
  public Component newFcInstance(Object content)
    throws InstantiationException
  {
    // Checks class compatibility at instantiation time, so a mismatch fails with
    // InstantiationException before any controller or proxy is built.
    if(!ComponentContextItf.class.isAssignableFrom(ComponentContextImpl.class)) {
      String msg = "org.ow2.frascati.tinfi.ComponentContextImpl should implement org.ow2.frascati.tinfi.ComponentContextItf";
      throw new InstantiationException(msg);
    }
    Component proxyForCompCtrl;
    Object intercept;
    Interface proxy;
    InitializationContext ic = newFcInitializationContext(content);
    // Replaces whatever content newFcInitializationContext put in the context with the Class
    // object itself.
    ic.content = ComponentContextImpl.class;

    // This component proxy becomes the owner of every interface proxy built below and is the value
    // returned.
    proxyForCompCtrl = (Component) ic.interfaces.get("component");
    // The internal type has twelve entries: the nine control interfaces first, then the same three
    // business interfaces as getFcInstanceType, with the same flags.
    ic.type = new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("component", "org.objectweb.fractal.api.Component", false, false, false),
	  new BasicInterfaceType("binding-controller", "org.objectweb.fractal.api.control.BindingController", false, false, false),
	  new BasicInterfaceType("lifecycle-controller", "org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator", false, false, false),
	  new BasicInterfaceType("super-controller", "org.objectweb.fractal.julia.control.content.SuperControllerNotifier", false, false, false),
	  new BasicInterfaceType("name-controller", "org.objectweb.fractal.api.control.NameController", false, false, false),
	  new BasicInterfaceType("sca-component-controller", "org.oasisopen.sca.ComponentContext", false, false, false),
	  new BasicInterfaceType("sca-property-controller", "org.ow2.frascati.tinfi.api.control.SCAPropertyController", false, false, false),
	  new BasicInterfaceType("sca-intent-controller", "org.ow2.frascati.tinfi.api.control.SCAIntentController", false, false, false),
	  new BasicInterfaceType("/sca-content-controller", "org.ow2.frascati.tinfi.control.content.SCAExtendedContentController", false, false, false),
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ComponentContextItf", false, false, false),
	  new BasicInterfaceType("s", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, false),
	  new BasicInterfaceType("cols", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, true),
	});
    // Server side "r": the interceptor's delegate is the content argument, which is null when
    // called through newFcInstance(). The proxy forwards to the interceptor, and the interceptor
    // is then given the proxy back.
    intercept = new ComponentContextItfInterceptorSCALCb56bb98SCACCIntent();
    ic.controllers.add(intercept);
    ((Interceptor) intercept).setFcItfDelegate(content);
    proxy = new ComponentContextItfFcInItf(proxyForCompCtrl, "r", new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ComponentContextItf", false, false, false), false, intercept );
    ic.interfaces.put("r", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    // Client side "s": no delegate is set here, and it uses the outgoing proxy class rather than
    // the incoming one.
    intercept = new ComponentContextItfInterceptorSCAIntent();
    ic.controllers.add(intercept);
    proxy = new ComponentContextItfFcOutItf(proxyForCompCtrl, "s", new BasicInterfaceType("s", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, false), false, intercept );
    ic.interfaces.put("s", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    intercept = new ComponentContextItfInterceptorSCAIntent();
    ic.controllers.add(intercept);
    // The collection client is registered under the key "/collection/cols", while its interface
    // type keeps the name "cols".
    proxy = new ComponentContextItfFcOutItf(proxyForCompCtrl, "/collection/cols", new BasicInterfaceType("cols", "org.ow2.frascati.tinfi.ComponentContextItf", true, true, true), false, intercept );
    ic.interfaces.put("/collection/cols", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    // Runs only after every interceptor has been added to ic.controllers and every proxy to
    // ic.interfaces.
    initFcController(ic);
    return proxyForCompCtrl;
  }
  
}
