/*
 * Factory for a primitive component whose content class is ConstructorImpl and whose only business
 * interface is the server interface "s" of type java.lang.Runnable. newFcInstance() takes its
 * content from newFcContent() and passes it to newFcInstance(Object). That method checks the
 * content class and fills an initialization context with the class, the type, an interceptor and
 * the "s" proxy. It then lets initFcController finish and returns the component interface.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.java.lang.RunnableFcInItf;
import juliac.generated.java.lang.RunnableInterceptorSCALCb56bb98SCACCIntent;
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

public class ConstructorImplFCscaPrimitiveFC330371cd extends scaPrimitive implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      // BasicInterfaceType takes a name, a signature, then the client, optional and collection
      // flags, so "s" is one mandatory server interface; the checked InstantiationException is
      // rethrown unchecked because this method declares none.
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("s", "java.lang.Runnable", false, false, false),
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.ConstructorImpl";
  }

  public Object newFcContent()
    throws InstantiationException
  {
    // Null here means newFcInstance() hands null content on to newFcInstance(Object).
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
    if(!Runnable.class.isAssignableFrom(ConstructorImpl.class)) {
      String msg = "org.ow2.frascati.tinfi.ConstructorImpl should implement java.lang.Runnable";
      throw new InstantiationException(msg);
    }
    Component proxyForCompCtrl;
    Object intercept;
    Interface proxy;
    InitializationContext ic = newFcInitializationContext(content);
    ic.content = ConstructorImpl.class;
    proxyForCompCtrl = (Component) ic.interfaces.get("component");
    ic.type = newFcType(getFcInstanceType());

    // The interceptor gets the content as delegate before the proxy is built around it, and gets
    // setFcItf only afterwards, once the proxy exists to pass in.
    intercept = new RunnableInterceptorSCALCb56bb98SCACCIntent();
    ic.controllers.add(intercept);
    ((Interceptor) intercept).setFcItfDelegate(content);
    proxy = new RunnableFcInItf(proxyForCompCtrl, "s", new BasicInterfaceType("s", "java.lang.Runnable", false, false, false), false, intercept );
    ic.interfaces.put("s", proxy);
    ((TinfiComponentInterceptor) intercept).setFcItf(proxy);

    initFcController(ic);
    return proxyForCompCtrl;
  }
}
