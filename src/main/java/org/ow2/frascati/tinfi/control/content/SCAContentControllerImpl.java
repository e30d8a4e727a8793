/*
 * Builds instances of the content class by reflection and injects them from the component's other
 * controllers. @Context gives the component or its context, @Property a value from the property
 * controller, and @Reference one or more services from the component context. Injection runs in a
 * set order: annotated constructor, then fields up the class hierarchy, then public setters.
 * initFcController must run first, as it reads the content class from the context and fetches the
 * controllers used for injection.
 */
package org.ow2.frascati.tinfi.control.content;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.annotation.Context;
import org.oasisopen.sca.annotation.Property;
import org.oasisopen.sca.annotation.Reference;
import org.oasisopen.sca.annotation.Scope;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.factory.InstantiationException;
import org.objectweb.fractal.api.type.ComponentType;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.ow2.frascati.tinfi.TinfiRuntimeException;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;

/**
 * Creates the content instances of a primitive: one for the component when the content class has
 * the scope COMPOSITE, else one for each call. Each instance gets its component context, component,
 * properties and references injected.
 */
public class SCAContentControllerImpl implements SCAExtendedContentController, Controller {

  private Class<?> contentClass;
  private boolean compositeScope;
  private Object compositeContent;
  private Component component;
  private ComponentContext componentContext;
  private SCAPropertyController propertyController;
  private BindingController bindingController;

  public void initFcController(InitializationContext ic) throws InstantiationException {
    contentClass = (Class<?>) ic.content;
    Scope scope = contentClass.getAnnotation(Scope.class);
    // Only the scope value "COMPOSITE" shares one instance; any other scope, or no annotation,
    // gives a new instance on each getFcContent call.
    compositeScope = scope != null && "COMPOSITE".equals(scope.value());
    component = (Component) ic.getInterface("component");
    componentContext = (ComponentContext) ic.getInterface("sca-component-controller");
    propertyController = (SCAPropertyController) ic.getInterface("sca-property-controller");
    bindingController = (BindingController) ic.getInterface("binding-controller");
  }

  /**
   * Synchronised so that concurrent first calls create the shared instance only once.
   */
  public synchronized Object getFcContent() {
    if (!compositeScope) {
      return newContent();
    }
    if (compositeContent == null) {
      compositeContent = newContent();
    }
    return compositeContent;
  }

  private Object newContent() {
    try {
      Object content = null;
      for (Constructor<?> constructor : contentClass.getConstructors()) {
        if (constructor.isAnnotationPresent(org.oasisopen.sca.annotation.Constructor.class)) {
          Class<?>[] types = constructor.getParameterTypes();
          Annotation[][] annotations = constructor.getParameterAnnotations();
          Object[] args = new Object[types.length];
          for (int i = 0; i < args.length; i++) {
            // Constructor parameters have no member name, so null is passed as the name; a
            // parameter with nothing to inject is passed as null.
            Object[] value = valueOf(annotations[i], types[i], null);
            if (value != null) {
              args[i] = value[0];
            }
          }
          content = constructor.newInstance(args);
        }
      }
      if (content == null) {
        // Without an annotated constructor a public no-argument constructor is needed; its absence
        // ends as a TinfiRuntimeException.
        content = contentClass.getConstructor().newInstance();
      }
      // Declared fields of the class and of each superclass are visited, private ones included,
      // hence setAccessible.
      for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
        for (Field field : c.getDeclaredFields()) {
          Object[] value = valueOf(field.getAnnotations(), field.getType(), field.getName());
          if (value != null) {
            field.setAccessible(true);
            field.set(content, value[0]);
          }
        }
      }
      // Setters run after field injection, so a setter writing the same state as an injected field
      // has the last word.
      for (Method method : contentClass.getMethods()) {
        if (method.getName().startsWith("set") && method.getParameterTypes().length == 1) {
          String name = method.getName().substring(3);
          // The setter name gives the member name: setMandatoryProp gives mandatoryProp, and a
          // method named just set gives the empty string, which the isEmpty check keeps away from
          // charAt.
          name = name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
          Object[] value = valueOf(method.getAnnotations(), method.getParameterTypes()[0], name);
          if (value != null) {
            method.invoke(content, value);
          }
        }
      }
      return content;
    } catch (InvocationTargetException e) {
      // Exceptions thrown by the content's own constructor or setter are unwrapped, so their cause
      // is what gets wrapped.
      throw new TinfiRuntimeException(e.getCause());
    } catch (ReflectiveOperationException | NoSuchInterfaceException e) {
      throw new TinfiRuntimeException(e);
    }
  }

  private Object[] valueOf(Annotation[] annotations, Class<?> type, String name) throws ClassNotFoundException, NoSuchInterfaceException {
    for (Annotation annotation : annotations) {
      Object[] value = valueOf(annotation, type, name);
      // The first annotation that yields a value wins; the rest are ignored.
      if (value != null) {
        return value;
      }
    }
    return null;
  }

  /**
   * The value that the annotation asks for, in a one-element array, or null when there is nothing
   * to inject. name is the name the member gives when the annotation names none.
   */
  private Object[] valueOf(Annotation annotation, Class<?> type, String name) throws ClassNotFoundException, NoSuchInterfaceException {
    if (annotation instanceof Context) {
      // Only a member typed exactly Component gets the component; any other type gets the
      // ComponentContext.
      return new Object[] {type == Component.class ? component : componentContext};
    }
    if (annotation instanceof Property) {
      Property property = (Property) annotation;
      String propertyName = property.name().length() > 0 ? property.name() : name;
      // A present value is injected even if null; a missing optional property returns null so the
      // member keeps its own default.
      if (propertyController.containsPropertyName(propertyName)) {
        return new Object[] {propertyController.getValue(propertyName)};
      }
      if (property.required()) {
        throw new TinfiRuntimeException("The required property " + propertyName + " has no value");
      }
      return null;
    }
    if (annotation instanceof Reference) {
      Reference reference = (Reference) annotation;
      String referenceName = reference.name().length() > 0 ? reference.name() : name;
      // The business interface is resolved first, so a name that is not an interface of the
      // component type fails here even for a collection.
      Class<?> businessInterface = businessInterface(referenceName);
      // A Collection-typed member gets a list, which is empty when no members are bound.
      if (Collection.class.isAssignableFrom(type)) {
        return new Object[] {componentContext.getServices(businessInterface, referenceName)};
      }
      // A single reference is injected only when bound; otherwise the member is left as it is.
      if (bindingController.lookupFc(referenceName) != null) {
        return new Object[] {componentContext.getService(businessInterface, referenceName)};
      }
    }
    return null;
  }

  private Class<?> businessInterface(String referenceName) throws ClassNotFoundException, NoSuchInterfaceException {
    String signature = ((ComponentType) component.getFcType()).getFcInterfaceType(referenceName).getFcItfSignature();
    // The class is loaded without being initialised, through the content class's loader.
    return Class.forName(signature, false, contentClass.getClassLoader());
  }
}
