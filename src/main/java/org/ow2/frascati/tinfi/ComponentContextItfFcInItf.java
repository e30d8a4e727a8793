package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Server-side interface object for ComponentContextItf. Each method checks impl and then forwards
 * the call unchanged.
 */
public class ComponentContextItfFcInItf extends TinfiComponentInterface<ComponentContextItf> implements ComponentContextItf
{
  /**
   * No-arg constructor; the component, name, type and interceptor are then left unset.
   */
  public ComponentContextItfFcInItf()
  {
  }
  
  public ComponentContextItfFcInItf(Component component, String name, Type type, boolean isInternal, Object interceptor)
  {
    super(component, name, type, isInternal, interceptor);
  }
  
  public <B> Collection<B> getServices(Class<B> businessInterface, String name)
  {
    // impl is null until the complementary interface is bound. Every method applies this same
    // guard before forwarding, so an unbound call fails here and not inside the target.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Collection<B> ret;
    // impl is cast on every call. An object that does not implement ComponentContextItf fails here
    // with ClassCastException.
    ret = ((ComponentContextItf) impl).getServices(businessInterface, name);
    return ret;
  }
  
  public Class<?> getRequestContextServiceBusinessInterface()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Class<?> ret;
    ret = ((ComponentContextItf) impl).getRequestContextServiceBusinessInterface();
    return ret;
  }
  
  public String getRequestContextServiceName()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    String ret;
    ret = ((ComponentContextItf) impl).getRequestContextServiceName();
    return ret;
  }
  
  public ServiceReference<ComponentContextItf> cast()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ServiceReference<ComponentContextItf> ret;
    ret = ((ComponentContextItf) impl).cast();
    return ret;
  }
  
  public <C> C getService(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    C ret;
    ret = ((ComponentContextItf) impl).getService(businessInterface, name);
    return ret;
  }
  
  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    Collection<ServiceReference<B>> ret;
    ret = ((ComponentContextItf) impl).getServiceReferences(businessInterface, name);
    return ret;
  }
  
  public <C> C getProperty(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    C ret;
    ret = ((ComponentContextItf) impl).getProperty(businessInterface, name);
    return ret;
  }
  
  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ServiceReference<C> ret;
    ret = ((ComponentContextItf) impl).getServiceReference(businessInterface, name);
    return ret;
  }

}
