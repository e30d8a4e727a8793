/*
 * Records bindings by interface name and applies each one to the component's interface objects.
 * bindFc finds the interface object, or clones a collection member for a new name, then points it
 * at the target; unbindFc clears the target. The interfaces map is shared with the other
 * controllers, so members created here become visible through the component interface.
 */
package org.ow2.frascati.tinfi.control;

import java.util.LinkedHashMap;
import java.util.Map;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.api.type.InterfaceType;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.TinfiComponentInterceptor;

/**
 * The binding controller of primitives and composites. A binding sets the target as the delegate
 * of the interface object's interceptor, or as the interface object's impl when it has none.
 * Members of a collection interface are cloned from its template when first bound.
 */
public class BindingControllerImpl implements BindingController, Controller {

  private Map<Object, Object> interfaces;
  private ComponentType type;
  /**
   * Insertion order is kept; rebinding an existing name replaces its target but keeps its original
   * place.
   */
  private final Map<String, Object> bindings = new LinkedHashMap<String, Object>();

  @SuppressWarnings("unchecked")
  public void initFcController(InitializationContext ic) {
    interfaces = ic.interfaces;
    type = (ComponentType) ic.type;
  }

  /**
   * The names bound, in the order the bindings were made.
   */
  public String[] listFc() {
    return bindings.keySet().toArray(new String[bindings.size()]);
  }

  public Object lookupFc(String name) {
    return bindings.get(name);
  }

  public void bindFc(String name, Object target) throws NoSuchInterfaceException {
    ComponentInterface itf = (ComponentInterface) interfaces.get(name);
    // A name with no interface object is treated as a new member of a collection interface; the
    // target itself is not checked.
    setTarget(itf != null ? itf : newCollectionMember(name), target);
    bindings.put(name, target);
  }

  public void unbindFc(String name) throws NoSuchInterfaceException {
    ComponentInterface itf = (ComponentInterface) interfaces.get(name);
    // Only names with an interface object can be unbound; a name that exists but was never bound
    // just has its target cleared.
    if (itf == null) {
      throw new NoSuchInterfaceException(name);
    }
    setTarget(itf, null);
    bindings.remove(name);
  }

  private static void setTarget(ComponentInterface itf, Object target) {
    Object impl = itf.getFcItfImpl();
    if (impl instanceof Interceptor) {
      ((Interceptor) impl).setFcItfDelegate(target);
    } else {
      itf.setFcItfImpl(target);
    }
  }

  private ComponentInterface newCollectionMember(String name) throws NoSuchInterfaceException {
    for (InterfaceType itfType : type.getFcInterfaceTypes()) {
      // Matching is by prefix in declared order: with collection "refs", the names "refs-1" and
      // "refsB" both clone the template stored under "/collection/refs".
      if (itfType.isFcCollectionItf() && name.startsWith(itfType.getFcItfName())) {
        ComponentInterface template = (ComponentInterface) interfaces.get("/collection/" + itfType.getFcItfName());
        ComponentInterface member = (ComponentInterface) template.clone();
        member.setFcItfName(name);
        // The cloned interceptor is pointed at the new member so that request contexts and join
        // points report the member.
        if (member.getFcItfImpl() instanceof TinfiComponentInterceptor) {
          ((TinfiComponentInterceptor<?>) member.getFcItfImpl()).setFcItf(member);
        }
        interfaces.put(name, member);
        return member;
      }
    }
    throw new NoSuchInterfaceException(name);
  }
}
