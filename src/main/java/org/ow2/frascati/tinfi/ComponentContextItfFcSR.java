/*
 * Service reference that also implements ComponentContextItf directly. getService() hands back the
 * reference itself. Every business method forwards to the inherited service field with the same
 * arguments, and none checks for null first.
 */
package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class ComponentContextItfFcSR extends ServiceReferenceImpl<ComponentContextItf> implements ComponentContextItf
{
  public ComponentContextItfFcSR(Class<ComponentContextItf> businessInterface, ComponentContextItf service)
  {
    super(businessInterface, service);
  }
  
  /**
   * Returns this instead of the wrapped service, so callers keep going through this reference,
   * whose methods still reach service by forwarding.
   */
  public ComponentContextItf getService()
  {
    return this;
  }
  
  public <C> C getService(Class<C> businessInterface, String name)
  {
    // Unlike the interface proxies, there is no null check; a null service gives a plain
    // NullPointerException here.
    return service.getService(businessInterface, name);
  }
  
  public ServiceReference<ComponentContextItf> cast()
  {
    // Yields service's own reference, not this object.
    return service.cast();
  }
  
  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name)
  {
    return service.getServiceReference(businessInterface, name);
  }
  
  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name)
  {
    return service.getServiceReferences(businessInterface, name);
  }
  
  public String getRequestContextServiceName()
  {
    return service.getRequestContextServiceName();
  }
  
  public <C> C getProperty(Class<C> businessInterface, String name)
  {
    return service.getProperty(businessInterface, name);
  }
  
  public <B> Collection<B> getServices(Class<B> businessInterface, String name)
  {
    return service.getServices(businessInterface, name);
  }
  
  public Class<?> getRequestContextServiceBusinessInterface()
  {
    return service.getRequestContextServiceBusinessInterface();
  }

}
