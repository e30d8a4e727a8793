/*
 * Server-side Runnable interface object: run forwards to the impl field inherited from
 * TinfiComponentInterface, usually the interceptor passed to the constructor.
 */
package juliac.generated.java.lang;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.ow2.frascati.tinfi.TinfiComponentInterface;

public class RunnableFcInItf extends TinfiComponentInterface<Runnable> implements Runnable {

  public RunnableFcInItf() {
  }

  public RunnableFcInItf(Component component, String name, Type type, boolean isInternal, Object interceptor) {
    super(component, name, type, isInternal, interceptor);
  }

  public void run() {
    // An unbound call fails here with an explanatory NullPointerException.
    if (impl == null) {
      throw new NullPointerException("Trying to invoke a method on a client or server interface whose complementary interface is not bound.");
    }
    ((Runnable) impl).run();
  }
}
