package org.ow2.frascati.tinfi.oasis;

import org.oasisopen.sca.ServiceReference;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

/**
 * A reference to a service: the business interface and the object that serves it.
 */
public class ServiceReferenceImpl<B> implements ServiceReference<B> {

  private static final long serialVersionUID = 1L;

  private final Class<B> businessInterface;

  protected B service;

  public ServiceReferenceImpl(Class<B> businessInterface, B service) {
    this.businessInterface = businessInterface;
    this.service = service;
  }

  public B getService() {
    return service;
  }

  public Class<B> getBusinessInterface() {
    return businessInterface;
  }

  /**
   * Makes the reference for an interface object: an instance of the class named after the business
   * interface with the suffix FcSR when there is one, else a plain reference.
   */
  @SuppressWarnings("unchecked")
  public static <B> ServiceReference<B> newServiceReference(Class<B> businessInterface, Object service) {
    Class<?> srClass;
    try {
      srClass = Class.forName(businessInterface.getName() + "FcSR", true, ServiceReferenceImpl.class.getClassLoader());
    } catch (ClassNotFoundException e) {
      return new ServiceReferenceImpl<B>(businessInterface, businessInterface.cast(service));
    }
    try {
      return (ServiceReference<B>) srClass.getConstructor(Class.class, businessInterface).newInstance(businessInterface, service);
    } catch (ReflectiveOperationException e) {
      throw new TinfiRuntimeException(e);
    }
  }
}
