/*
 * Service reference that makes run asynchronous. Each call to run starts a new thread that invokes
 * service.run, so the caller returns at once and never sees that call's exceptions, whereas
 * running stays synchronous. getService returns this wrapper rather than the raw service, so
 * callers keep the asynchronous behaviour.
 */
package org.ow2.frascati.tinfi;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class OneWayItfFcSR extends ServiceReferenceImpl<OneWayItf> implements OneWayItf {

  public OneWayItfFcSR(Class<OneWayItf> businessInterface, OneWayItf service) {
    super(businessInterface, service);
  }

  public OneWayItf getService() {
    return this;
  }

  public boolean running() {
    return service.running();
  }

  public void run(final long millis) {
    new Thread() {
      public void run() {
        service.run(millis);
      }
    }.start();
  }
}
