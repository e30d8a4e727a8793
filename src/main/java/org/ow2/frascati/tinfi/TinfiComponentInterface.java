package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Base class of the interface objects: every call is forwarded to impl, most often an interceptor.
 */
public abstract class TinfiComponentInterface<T> extends BasicComponentInterface {

  protected Object impl;

  public TinfiComponentInterface() {
  }

  public TinfiComponentInterface(Component owner, String name, Type type, boolean isInternal, Object impl) {
    super(owner, name, type, isInternal, impl);
  }

  public Object getFcItfImpl() {
    return impl;
  }

  public void setFcItfImpl(Object impl) {
    this.impl = impl;
  }
}
