/*
 * Runnable interface object that keeps its own target, set through setFcItfImpl, and forwards run
 * to that target with no interception.
 */
package juliac.generated.java.lang;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Composite interface object for Runnable; it forwards to the interface it is bound to.
 */
public class RunnableFcItf extends BasicComponentInterface implements Runnable {

  /**
   * Null until setFcItfImpl is called.
   */
  private Runnable impl;

  public RunnableFcItf() {
  }

  public RunnableFcItf(Component component, String name, Type type, boolean isInternal, Object interceptor) {
    super(component, name, type, isInternal, interceptor);
  }

  public Object getFcItfImpl() {
    return impl;
  }

  public void setFcItfImpl(Object obj) {
    // Throws ClassCastException if the object is not a Runnable.
    impl = (Runnable) obj;
  }

  public void run() {
    // Calling before binding fails with a NullPointerException that carries a message.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    impl.run();
  }
}
