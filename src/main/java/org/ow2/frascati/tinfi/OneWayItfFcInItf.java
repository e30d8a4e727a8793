/*
 * Forwards each OneWayItf call to impl, the target given to the five-argument constructor, passing
 * the argument and the result through unchanged.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

public class OneWayItfFcInItf extends TinfiComponentInterface<OneWayItf> implements OneWayItf {

  public OneWayItfFcInItf() {
  }

  public OneWayItfFcInItf(Component comp, String itfName, Type itfType, boolean isFcItf, Object impl) {
    super(comp, itfName, itfType, isFcItf, impl);
  }

  public void run(long millis) {
    // An unset impl fails here with a NullPointerException naming the unbound complementary
    // interface, before the cast is reached.
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    ((OneWayItf) impl).run(millis);
  }

  public boolean running() {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    return ((OneWayItf) impl).running();
  }
}
