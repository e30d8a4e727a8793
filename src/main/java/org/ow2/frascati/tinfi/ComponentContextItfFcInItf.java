/*
 * Server-side proxy for ComponentContextItf; the primitive factory creates one for "r", passing
 * the interceptor as the last constructor argument. Each of its eight business methods does the
 * same thing. If the inherited impl is null, it throws NullPointerException with a message about
 * an unbound complementary interface. Otherwise it casts impl to ComponentContextItf, forwards the
 * call with identical arguments and returns the result unchanged.
 */
package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public class ComponentContextItfFcInItf extends TinfiComponentInterface<ComponentContextItf> implements ComponentContextItf
{
  /**
   * Leaves the superclass state unset; a proxy made this way throws from every business method
   * until impl is assigned.
   */
  public ComponentContextItfFcInItf()
  {
  }
  
  public ComponentContextItfFcInItf(Component component, String name, Type type, boolean isInternal, Object interceptor)
  {
    super(component, name, type, isInternal, interceptor);
  }
  
  /**
   * The explicit null check replaces the bare JVM NullPointerException with one that names the
   * unbound-interface cause.
   */
  public <B> Collection<B> getServices(Class<B> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    // impl is held as a more general type by the superclass, so each call casts it; a
    // non-ComponentContextItf impl would throw ClassCastException here.
    return ((ComponentContextItf) impl).getServices(businessInterface, name);
  }
  
  public Class<?> getRequestContextServiceBusinessInterface()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getRequestContextServiceBusinessInterface();
  }
  
  public String getRequestContextServiceName()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getRequestContextServiceName();
  }
  
  /**
   * Returns impl's own reference; the result does not wrap this proxy.
   */
  public ServiceReference<ComponentContextItf> cast()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).cast();
  }
  
  /**
   * Generic methods pass businessInterface and name straight through; no check on either argument
   * happens at this level.
   */
  public <C> C getService(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getService(businessInterface, name);
  }
  
  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getServiceReferences(businessInterface, name);
  }
  
  public <C> C getProperty(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getProperty(businessInterface, name);
  }
  
  /**
   * Exceptions thrown by impl propagate to the caller unchanged.
   */
  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return ((ComponentContextItf) impl).getServiceReference(businessInterface, name);
  }

}
