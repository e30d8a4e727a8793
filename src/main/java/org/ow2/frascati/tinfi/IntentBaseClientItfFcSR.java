/*
 * Service reference for IntentBaseClientItf that returns itself from getService and forwards each
 * of the four methods, both run overloads included, to the service field held by
 * ServiceReferenceImpl.
 */
package org.ow2.frascati.tinfi;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

public class IntentBaseClientItfFcSR extends ServiceReferenceImpl<IntentBaseClientItf> implements IntentBaseClientItf {

  public IntentBaseClientItfFcSR(Class<IntentBaseClientItf> clazz, IntentBaseClientItf impl) {
    super(clazz, impl);
  }

  public IntentBaseClientItf getService() {
    return this;
  }

  public void run() {
    this.service.run();
  }

  public void runAnnotatedMethod() {
    this.service.runAnnotatedMethod();
  }

  public void run(Object... args) {
    this.service.run(args);
  }

  public void runUnAnnotatedMethod() {
    this.service.runUnAnnotatedMethod();
  }
}
