/*
 * Server-side IntentBaseClientItf interface object that forwards each of its four methods to the
 * impl object it holds. Every method first checks that impl is not null and throws a
 * NullPointerException naming the unbound complementary interface. The overloads run() and
 * run(Object...) forward to the matching overload on impl.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public class IntentBaseClientItfFcInItf extends TinfiComponentInterface<IntentBaseClientItf> implements IntentBaseClientItf {

  public IntentBaseClientItfFcInItf() {
  }

  public IntentBaseClientItfFcInItf(Component comp, String itfName, Type itfType, boolean isFcClientItf, Object impl) {
    super(comp,
          itfName,
          itfType,
          isFcClientItf,
          impl);
  }

  /**
   * The null check comes before the cast, so an unbound interface reports the descriptive message
   * rather than failing inside the call.
   */
  public void runAnnotatedMethod() {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((IntentBaseClientItf) this.impl).runAnnotatedMethod();
  }

  public void runUnAnnotatedMethod() {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((IntentBaseClientItf) this.impl).runUnAnnotatedMethod();
  }

  public void run() {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((IntentBaseClientItf) this.impl).run();
  }

  /**
   * The varargs array is passed on unchanged, so impl receives the same array the caller built.
   */
  public void run(Object... args) {
    if (this.impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((IntentBaseClientItf) this.impl).run(args);
  }
}
