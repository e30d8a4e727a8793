/*
 * Factory for a primitive component with content class NoMethodImpl and no business interface.
 * newFcInstance(Object) therefore builds no interceptor or proxy: it only sets the content class
 * and type in the initialization context and calls initFcController.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.scaPrimitive;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.juliac.runtime.Factory;

public class NoMethodImplFCscaPrimitiveFC65f4a5b7 extends scaPrimitive implements Factory
{

  public Type getFcInstanceType()
  {
    try {
      // An empty interface array, giving a type with no business interface.
      return new BasicComponentType(new InterfaceType[]{
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }

  public Object getFcControllerDesc()
  {
    return "scaPrimitive";
  }

  public Object getFcContentDesc()
  {
    return "org.ow2.frascati.tinfi.NoMethodImpl";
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
    // No isAssignableFrom check is made, as there is no interface for NoMethodImpl to implement.
    Component proxyForCompCtrl;
    InitializationContext ic = newFcInitializationContext(content);
    ic.content = NoMethodImpl.class;
    // The returned component interface comes from the fresh context as is.
    proxyForCompCtrl = (Component) ic.interfaces.get("component");
    ic.type = newFcType(getFcInstanceType());

    initFcController(ic);
    return proxyForCompCtrl;
  }
}
