/*
 * Factory for a primitive component with content class ControllerImpl and a single mandatory
 * server interface "r" typed ControllerItf. Each newFcInstance call builds a fresh initialization
 * context and checks that ControllerImpl implements ControllerItf. It then wires one interceptor
 * behind a ControllerItfFcInItf proxy stored under "r". initFcController is called last, once the
 * context holds the content class, type, controllers and interfaces.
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

public class ControllerImplFCscaPrimitiveFC85f68f05 extends scaPrimitive implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ControllerItf", false, false, false),
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.ControllerImpl";
  }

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
    // The check compares classes, not the content argument, so it passes or fails the same way on
    // every call.
    if(!ControllerItf.class.isAssignableFrom(ControllerImpl.class)) {
      String msg = "org.ow2.frascati.tinfi.ControllerImpl should implement org.ow2.frascati.tinfi.ControllerItf";
      throw new InstantiationException(msg);
    }
    Component proxyForCompCtrl;
    Object intercept;
    Interface proxy;
    InitializationContext ic = newFcInitializationContext(content);
    ic.content = ControllerImpl.class;
    // The "component" entry already in the fresh context is both the owner given to the proxy and
    // the value returned.
    proxyForCompCtrl = (Component) ic.interfaces.get("component");
    ic.type = newFcType(getFcInstanceType());

    intercept = new ControllerItfInterceptorSCALCb56bb98SCACCIntent();
    ic.controllers.add(intercept);
    ((Interceptor) intercept).setFcItfDelegate(content);
    proxy = new ControllerItfFcInItf(proxyForCompCtrl, "r", new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ControllerItf", false, false, false), false, intercept );
    // Stored under "r", the same name the type declares in getFcInstanceType; renaming one without
    // the other makes them disagree.
    ic.interfaces.put("r", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    initFcController(ic);
    return proxyForCompCtrl;
  }
}
