/*
 * Server-side interface object that forwards getCount and getLastIntentJoinPoint to impl. If impl
 * is null, meaning the complementary interface is unbound, it throws a NullPointerException with
 * an explanatory message instead of failing inside the cast.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

public class IntentHandlerCounterItfFcInItf extends TinfiComponentInterface<IntentHandlerCounterItf> implements IntentHandlerCounterItf {

  public IntentHandlerCounterItfFcInItf() { 
  }

  public IntentHandlerCounterItfFcInItf(Component comp, String itfName, Type itfType, boolean isFcItf, Object impl) {
    super(comp, itfName, itfType, isFcItf, impl);
  }

  public int getCount() {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    return ((IntentHandlerCounterItf) impl).getCount();
  }

  public IntentJoinPoint getLastIntentJoinPoint() {
    if (impl == null) throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    return ((IntentHandlerCounterItf) impl).getLastIntentJoinPoint();
  }
}
