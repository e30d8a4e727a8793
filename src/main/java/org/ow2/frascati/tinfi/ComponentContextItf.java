/*
 * Business interface exposing the service, reference and property lookups of an SCA component
 * context, plus a cast and two request context queries, so they can be called through a component
 * interface.
 */
package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;

/**
 * Gives what the component context of the content gives.
 */
public interface ComponentContextItf {

  <C> C getService(Class<C> businessInterface, String name);

  <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name);

  <B> Collection<B> getServices(Class<B> businessInterface, String name);

  <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name);

  <C> C getProperty(Class<C> businessInterface, String name);

  /**
   * A typed reference to a ComponentContextItf service.
   */
  ServiceReference<ComponentContextItf> cast();

  /**
   * Name of the service that the current call came in on.
   */
  String getRequestContextServiceName();

  Class<?> getRequestContextServiceBusinessInterface();
}
