/*
 * Implements ComponentContextItf by passing each call to the SCA component context injected into
 * the context field. Each answer is whatever that context gives for this component.
 */
package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ServiceReference;
import org.oasisopen.sca.annotation.Context;

/**
 * Answers each call through its component context.
 */
public class ComponentContextImpl implements ComponentContextItf {

  @Context
  public ComponentContext context;

  public <C> C getService(Class<C> businessInterface, String name) {
    return context.getService(businessInterface, name);
  }

  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name) {
    return context.getServiceReference(businessInterface, name);
  }

  public <B> Collection<B> getServices(Class<B> businessInterface, String name) {
    return context.getServices(businessInterface, name);
  }

  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name) {
    return context.getServiceReferences(businessInterface, name);
  }

  public <C> C getProperty(Class<C> businessInterface, String name) {
    return context.getProperty(businessInterface, name);
  }

  /**
   * The reference of the service that the reference "s" gives.
   */
  public ServiceReference<ComponentContextItf> cast() {
    // Gets the service behind reference s, then turns it back into a ServiceReference.
    return context.cast(context.getService(ComponentContextItf.class, "s"));
  }

  public String getRequestContextServiceName() {
    // Reads the request context of the call being served, so this has meaning only while a service
    // call is under way.
    return context.getRequestContext().getServiceName();
  }

  public Class<?> getRequestContextServiceBusinessInterface() {
    // The business interface of the reference the current call came through.
    return context.getRequestContext().getServiceReference().getBusinessInterface();
  }
}
