/*
 * Interface proxy for ComponentContextItf built on BasicComponentInterface. It keeps its target in
 * a typed field that is read and written through getFcItfImpl and setFcItfImpl. Each of the eight
 * business methods checks that field, throws NullPointerException with an unbound-interface
 * message when it is null, and otherwise forwards the call with the same arguments and returns the
 * target's result.
 */
package org.ow2.frascati.tinfi;

import java.util.Collection;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

public class ComponentContextItfFcItf extends BasicComponentInterface implements ComponentContextItf
{
  /**
   * Declared as ComponentContextItf so the forwarding methods call it without casting; it is null
   * until setFcItfImpl is called.
   */
  private ComponentContextItf impl;
  
  /**
   * No-argument form leaves the base-class state unset and impl null.
   */
  public ComponentContextItfFcItf()
  {
  }
  
  public ComponentContextItfFcItf(Component component, String name, Type type, boolean isInternal, Object interceptor)
  {
    super(component, name, type, isInternal, interceptor);
  }
  
  /**
   * Returns the same object last passed to setFcItfImpl, or null if none.
   */
  public Object getFcItfImpl()
  {
    return impl;
  }
  
  public void setFcItfImpl(Object obj)
  {
    // The cast makes a wrong type fail here with ClassCastException rather than at the first call.
    // Null is accepted, after which every business method throws.
    impl = (ComponentContextItf) obj;
  }
  
  /**
   * The check comes before the call, so an unbound proxy fails with the descriptive message
   * instead of a bare NullPointerException.
   */
  public ServiceReference<ComponentContextItf> cast()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.cast();
  }
  
  /**
   * Arguments and the returned collection pass through untouched; null or unknown names are
   * handled, if at all, by impl.
   */
  public <B> Collection<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getServiceReferences(businessInterface, name);
  }
  
  public <C> C getProperty(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getProperty(businessInterface, name);
  }
  
  public <B> Collection<B> getServices(Class<B> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getServices(businessInterface, name);
  }
  
  /**
   * Exceptions raised by impl reach the caller unchanged.
   */
  public <C> ServiceReference<C> getServiceReference(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getServiceReference(businessInterface, name);
  }
  
  public <C> C getService(Class<C> businessInterface, String name)
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getService(businessInterface, name);
  }
  
  /**
   * The request-context methods also just delegate, so their answers describe impl's current
   * request, not anything kept in this proxy.
   */
  public String getRequestContextServiceName()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getRequestContextServiceName();
  }
  
  public Class<?> getRequestContextServiceBusinessInterface()
  {
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    return impl.getRequestContextServiceBusinessInterface();
  }

}
