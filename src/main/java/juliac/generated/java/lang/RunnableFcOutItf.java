package juliac.generated.java.lang;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client-side interface object for Runnable; it forwards as the server-side one does.
 */
public class RunnableFcOutItf extends RunnableFcInItf {

  public RunnableFcOutItf() {
  }

  public RunnableFcOutItf(Component component, String name, Type type, boolean isInternal, Object interceptor) {
    super(component, name, type, isInternal, interceptor);
  }
}
