package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * A ServiceReference that also implements ComponentContextItf, so the reference itself can be
 * called like the service.
 */
public class ComponentContextItfFcSR extends ServiceReferenceImpl<ComponentContextItf> implements ComponentContextItf
{
  public ComponentContextItfFcSR(Class<ComponentContextItf> businessInterface, ComponentContextItf service)
  {
    super(businessInterface, service);
  }
  
  /**
   * Returns this reference, not the wrapped service, so calls still go through the forwarding
   * methods below.
   */
  public ComponentContextItf getService()
  {
    return this;
  }
  
  public <C> C getService(Class<C> businessInterface, String name)
  {
    C ret;
    // These methods do no null check, unlike the interface objects. A null service surfaces as a
    // plain NullPointerException.
    ret = service.getService(businessInterface, name);
    return ret;
  }
  
  public ServiceReference<ComponentContextItf> cast()
  {
    ServiceReference<ComponentContextItf> ret;
    ret = service.cast();
    return ret;
  }
  
  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name)
  {
    ServiceReference<C> ret;
    ret = service.getServiceReference(businessInterface, name);
    return ret;
  }
  
  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name)
  {
    Collection<ServiceReference<B>> ret;
    ret = service.getServiceReferences(businessInterface, name);
    return ret;
  }
  
  public String getRequestContextServiceName()
  {
    String ret;
    ret = service.getRequestContextServiceName();
    return ret;
  }
  
  public <C> C getProperty(Class<C> businessInterface, String name)
  {
    C ret;
    ret = service.getProperty(businessInterface, name);
    return ret;
  }
  
  public <B> Collection<B> getServices(Class<B> businessInterface, String name)
  {
    Collection<B> ret;
    ret = service.getServices(businessInterface, name);
    return ret;
  }
  
  public Class<?> getRequestContextServiceBusinessInterface()
  {
    Class<?> ret;
    ret = service.getRequestContextServiceBusinessInterface();
    return ret;
  }

}
