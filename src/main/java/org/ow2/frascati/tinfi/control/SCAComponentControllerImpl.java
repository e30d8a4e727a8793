/*
 * Answers a primitive's SCA context calls from its other controllers. References come from the
 * binding controller and the component interface, properties from the property controller, the URI
 * from the name controller and the request context from RequestContextImpl. initFcController must
 * run first, as it fetches all four controllers. Every service reference is built by
 * newServiceReference over the component's interface object of that name.
 */
package org.ow2.frascati.tinfi.control;

import java.util.ArrayList;
import java.util.List;

import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.NameController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;
import org.ow2.frascati.tinfi.oasis.RequestContextImpl;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * The SCA component context of a primitive: its references, properties and request context.
 */
public class SCAComponentControllerImpl implements ComponentContext, Controller {

  private Component component;
  private BindingController bindingController;
  private SCAPropertyController propertyController;
  private NameController nameController;

  public void initFcController(InitializationContext ic) throws InstantiationException {
    component = (Component) ic.getInterface("component");
    bindingController = (BindingController) ic.getInterface("binding-controller");
    propertyController = (SCAPropertyController) ic.getInterface("sca-property-controller");
    nameController = (NameController) ic.getInterface("name-controller");
  }

  public String getURI() {
    // The component's name serves as the URI; it is null until a name is set.
    return nameController.getFcName();
  }

  public <B> B getService(Class<B> businessInterface, String referenceName) {
    return getServiceReference(businessInterface, referenceName).getService();
  }

  public <B> ServiceReference<B> getServiceReference(Class<B> businessInterface, String referenceName) {
    try {
      // lookupFc here does not throw; the exception is raised only so that an unbound name ends as
      // an IllegalArgumentException carrying a NoSuchInterfaceException.
      if (bindingController.lookupFc(referenceName) == null) {
        throw new NoSuchInterfaceException(referenceName);
      }
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException("No bound reference named " + referenceName, e);
    }
    return newServiceReference(businessInterface, referenceName);
  }

  public <B> List<B> getServices(Class<B> businessInterface, String referenceName) {
    List<B> services = new ArrayList<B>();
    for (ServiceReference<B> reference : getServiceReferences(businessInterface, referenceName)) {
      services.add(reference.getService());
    }
    return services;
  }

  /**
   * One reference for each bound member of the collection, in the order they were bound.
   */
  public <B> List<ServiceReference<B>> getServiceReferences(Class<B> businessInterface, String referenceName) {
    List<ServiceReference<B>> references = new ArrayList<ServiceReference<B>>();
    for (String name : bindingController.listFc()) {
      // Prefix match on bound names: for "refs", bindings "refs-1" and "refs-2" give two
      // references in bind order, and an empty list results when none are bound.
      if (name.startsWith(referenceName)) {
        references.add(newServiceReference(businessInterface, name));
      }
    }
    return references;
  }

  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface) {
    for (InterfaceType itfType : ((ComponentType) component.getFcType()).getFcInterfaceTypes()) {
      // The first server interface in type order whose signature equals the class's binary name is
      // chosen.
      if (!itfType.isFcClientItf() && itfType.getFcItfSignature().equals(businessInterface.getName())) {
        return newServiceReference(businessInterface, itfType.getFcItfName());
      }
    }
    throw new IllegalArgumentException("No service of type " + businessInterface.getName());
  }

  public <B> ServiceReference<B> createSelfReference(Class<B> businessInterface, String serviceName) {
    // The name is not checked against the interface kind; an unknown name fails in
    // newServiceReference.
    return newServiceReference(businessInterface, serviceName);
  }

  @SuppressWarnings("unchecked")
  public <B> B getProperty(Class<B> type, String propertyName) {
    // A property set to null counts as present and yields null; the value is cast without checking
    // its type, so a mismatch shows up as a ClassCastException where the caller uses it.
    if (!propertyController.containsPropertyName(propertyName)) {
      throw new IllegalArgumentException("No property named " + propertyName);
    }
    return (B) propertyController.getValue(propertyName);
  }

  @SuppressWarnings("unchecked")
  public <B> ServiceReference<B> cast(B target) {
    // Only checks that the object already is a service reference; nothing is wrapped.
    if (!(target instanceof ServiceReference)) {
      throw new IllegalArgumentException("Not a service reference: " + target);
    }
    return (ServiceReference<B>) target;
  }

  public RequestContext getRequestContext() {
    // Returns the context that setRequestContextAndGet pushed for the call under way, as
    // RequestContextImpl.current() gives it.
    return RequestContextImpl.current();
  }

  private <B> ServiceReference<B> newServiceReference(Class<B> businessInterface, String itfName) {
    try {
      return ServiceReferenceImpl.newServiceReference(businessInterface, component.getFcInterface(itfName));
    } catch (NoSuchInterfaceException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
