package org.ow2.frascati.tinfi.oasis;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.security.auth.Subject;

import org.oasisopen.sca.RequestContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Interface;

/**
 * The context of a call under way: the service invoked, its business interface and the interface
 * object that took the call. Each thread keeps the contexts of its nested calls.
 */
public class RequestContextImpl implements RequestContext {

  private static final ThreadLocal<Deque<RequestContextImpl>> CONTEXTS = ThreadLocal.withInitial(ArrayDeque::new);

  private final String serviceName;
  private final Class<?> businessInterface;
  private final Interface itf;

  public RequestContextImpl(String serviceName, Class<?> businessInterface, Interface itf) {
    this.serviceName = serviceName;
    this.businessInterface = businessInterface;
    this.itf = itf;
  }

  public static void push(RequestContextImpl context) {
    CONTEXTS.get().push(context);
  }

  public static void pop() {
    CONTEXTS.get().pop();
  }

  /**
   * The context of the innermost call under way in this thread, null outside any call.
   */
  public static RequestContext current() {
    return CONTEXTS.get().peek();
  }

  public String getServiceName() {
    return serviceName;
  }

  @SuppressWarnings("unchecked")
  public <B> ServiceReference<B> getServiceReference() {
    return (ServiceReference<B>) ServiceReferenceImpl.newServiceReference(businessInterface, itf);
  }

  public Subject getSecuritySubject() {
    return null;
  }

  public <CB> ServiceReference<CB> getCallbackReference() {
    return null;
  }

  public <CB> CB getCallback() {
    return null;
  }
}
