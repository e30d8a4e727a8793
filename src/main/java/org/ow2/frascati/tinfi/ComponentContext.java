/*
 * Builds a composite component named "org.ow2.frascati.tinfi.ComponentContext" that holds one
 * primitive component named "client". The primitive's "r" service is exported as the composite's
 * own "r". The primitive's "s" reference is wired back to that same "r". newFcInstance runs the
 * assembly and returns the composite. Checked failures come back as InstantiationException.
 */
package org.ow2.frascati.tinfi;

import juliac.generated.compositeFCf85c9c65;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.api.factory.Factory;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.factory.ChainedInstantiationException;
import org.objectweb.fractal.julia.type.BasicComponentType;
import org.objectweb.fractal.julia.type.BasicInterfaceType;
import org.objectweb.fractal.util.Fractal;

public class ComponentContext
  implements Factory
{
  /**
   * Both fields are overwritten on each newFcInstance call, so the factory only keeps the most
   * recently built pair.
   */
  private Component primitiveComponent;
  private Component compositeComponent;
    
  public Object getFcContentDesc()
  {
    throw new UnsupportedOperationException();
  }
    
  public Object getFcControllerDesc()
  {
    throw new UnsupportedOperationException();
  }
    
  private void newFcInstance0()
    throws Exception
  {
    // The primitive must exist before the composite can add it as a sub-component and bind to its
    // interfaces below.
    primitiveComponent = new ComponentContextImplFCscaPrimitiveFC40033532().newFcInstance();
    Fractal.getNameController(primitiveComponent).setFcName("client");
        
    compositeComponent = new compositeFCf85c9c65().newFcInstance();
    Fractal.getNameController(compositeComponent).setFcName("org.ow2.frascati.tinfi.ComponentContext");
        
    Fractal.getContentController(compositeComponent).addFcSubComponent(primitiveComponent);
        
    // Exports the inner service: calls made on the composite's "r" reach the primitive's "r"
    // interface.
    Fractal.getBindingController(compositeComponent).bindFc("r", primitiveComponent.getFcInterface("r"));
    // Loops the primitive back onto itself, so calls through its "s" reference arrive at its own
    // "r" service.
    Fractal.getBindingController(primitiveComponent).bindFc("s", primitiveComponent.getFcInterface("r"));

  }
    
  public Component newFcInstance()
    throws InstantiationException
  {
    // InstantiationException and unchecked exceptions are rethrown unchanged. Any other checked
    // exception is wrapped in ChainedInstantiationException with a "ClassName: message" text.
    try { newFcInstance0(); } 
    catch(InstantiationException e) { throw e; }
    catch(RuntimeException e) { throw e; }
    catch(Exception e) { throw new ChainedInstantiationException(e, null, e.getClass().getName() + ": " + e.getMessage()); }
        
    return compositeComponent;
  }

  /**
   * The composite advertises only "r": a server interface (isClient false) that is mandatory and
   * single.
   */
  public Type getFcInstanceType()
  {
    try {
      return new BasicComponentType(new InterfaceType[]{
	  new BasicInterfaceType("r", "org.ow2.frascati.tinfi.ComponentContextItf", false, false, false),
	});
    } catch ( InstantiationException ie ) { throw new org.objectweb.fractal.juliac.runtime.RuntimeException(ie); }
  }
  
}
