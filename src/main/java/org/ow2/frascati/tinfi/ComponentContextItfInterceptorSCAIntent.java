package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

/*******************************************************************************
 * Julia interceptor class for the ComponentContext business interface
 ******************************************************************************/

/**
 * Interceptor for the component context functional interface which add the
 * ability to add intent handlers to the ComponentContextItf interface.
 */
public class ComponentContextItfInterceptorSCAIntent
    extends TinfiComponentInterceptor<ComponentContextItf>
    implements ComponentContextItf, Interceptor
{
  /**
   * Private array of the methods supported by this interceptor. This
   * information is collected with reflection and stored in this array.
   */
  private static Method[] METHODS = null;
  /**
   * Resolved once, when the class is loaded. If ComponentContextItf stops declaring any of these
   * signatures, getMethod fails. TinfiRuntimeException is unchecked, since it leaves a static
   * initializer, so the JVM reports ExceptionInInitializerError and the class cannot be used at
   * all.
   */
  static
  {
    // Define the supported methods.
    try
    {
      // The order is a contract. Each business method reads its entry by fixed index: 0
      // getProperty, 1 cast, 2 getService, 3 getServices, 4 getServiceReference, 5
      // getServiceReferences, 6 getRequestContextServiceName, 7
      // getRequestContextServiceBusinessInterface. Inserting or moving an entry makes a call pick
      // up another method's handlers and hand the wrong Method to the join point.
      METHODS =
        new Method[] {
          // The getProperty methods
          ComponentContextItf.class.getMethod(
            "getProperty", Class.class, String.class),
          ComponentContextItf.class.getMethod(
            "cast"),
          // The getService method.
          ComponentContextItf.class.getMethod(
            "getService", Class.class, String.class),
          // The getServices methods.
          ComponentContextItf.class.getMethod(
            "getServices", Class.class, String.class),
          // The getServiceReference method.
          ComponentContextItf.class.getMethod(
            "getServiceReference", Class.class, String.class),
          // The getServiceReferences method.
          ComponentContextItf.class.getMethod(
            "getServiceReferences", Class.class, String.class),
          // The getRequestContextServiceName() method.
          ComponentContextItf.class.getMethod(
           "getRequestContextServiceName"),
          // The getRequestContextServiceBusinessInterface() method.
          ComponentContextItf.class.getMethod(
            "getRequestContextServiceBusinessInterface")
        };
      
    } catch (NoSuchMethodException e)
    {
      // The error we got is unexpected.
      throw new TinfiRuntimeException(e);
    }
  }

  /**
   * Default constructor.
   */
  public ComponentContextItfInterceptorSCAIntent()
  {
    // The intent handler map is filled only by initFcController or clone(), so an instance must be
    // initialised before any business method runs.
    super();
  }
  /**
   * Constructor used for cloning.
   * @param obj the delegated object.
   */
  private ComponentContextItfInterceptorSCAIntent(Object obj)
  {
    // Set the delegated object.
    setFcItfDelegate(obj);
  }
  /**
   * Controller life cycle: initialize current controller.
   */
  @Override
  public void initFcController(
      InitializationContext ic)
      throws org.objectweb.fractal.api.factory.InstantiationException
  {
    // Initialize the parent controller.
    super.initFcController(ic);
    // Initialize the interceptors.
    initIntentHandlersMap(METHODS);
  }
  /**
   * Clone the current controller.
   * @return A copy of the current controller.
   */
  @Override
  public Object clone()
  {
    // Create a new clone object for the next execution flow.
    ComponentContextItfInterceptorSCAIntent clone =
     new ComponentContextItfInterceptorSCAIntent(this.getFcItfDelegate());
    // Initialize the clone object.
    initFcClone(clone);
    // Initialize the map of the intent handlers.
    clone.initIntentHandlersMap(METHODS);
    // Return the created clone.
    return clone;
  }

  /**
   * The cast method is intercepted.
   */
  @Override
  public ServiceReference<ComponentContextItf> cast()
  {
    // Get the handlers of the current method.
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
    // The handler lookup stays outside this try. Everything after it, whether the direct call or
    // the handler chain, leaves through the single conversion in the catch below.
    try
    {
      // An empty list means no intent handler is attached to this method, so the delegate is
      // called directly and no join point is created. initIntentHandlersMap must have registered a
      // list, possibly empty, for every METHODS entry.
      if (handlers.size() == 0)
      { // The current service method is not intercepted.
        // So this last is simply call.
        ServiceReference<ComponentContextItf> ret =
            ((ComponentContextItf) this.impl).cast();
        // Return the result.
        return ret;
      } else
      { // the current service method is intercepted.
        // Get the component interface associated to the invoked method.
        Interface itf = this.getFcItf();
        // Create an instance of the Intent Join Point.
        IntentJoinPointImpl<ComponentContextItf> ijp =
            new IntentJoinPointImpl<ComponentContextItf>();
        // Set the cast method attributes for the intentJoinPoint object.
        ijp.init(
          handlers, // The list of the Invocation Handler.
          this.fcComp, // The membrane component.
          itf, // The current component interface.
          (ComponentContextItf)this.impl,   // The reference of the method.
          METHODS[1]      ,   // The invoked method.
          new Object[]{}      // The parameters of the method.
        );
        // Call the intercepted method.
        @SuppressWarnings("unchecked")
        ServiceReference<ComponentContextItf> ret = 
          (ServiceReference<ComponentContextItf>) ijp.proceed();
        // Return the result.
        return ret;
      }
    } catch (Throwable t)
    { // An exception is thrown. Send it.
      // cast() declares no checked exception, yet the catch takes any Throwable. RuntimeExceptions
      // are rethrown unchanged, so callers see the original type. Checked exceptions and Errors
      // are wrapped in TinfiRuntimeException.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      else
        throw new TinfiRuntimeException(t);
    }
  }
  /**
   * The getServiceReference method is intercepted.
   */
  @Override
  public <C> ServiceReference<C> getServiceReference(
      Class<C> type, String name
  )
  {
    // Get the handlers of the current method.
    List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[4]);
    // Index 4 is getServiceReference. The same index must be used for the handler lookup and for
    // the Method given to the join point.
    try
    {
      // On the intercepted path the arguments go to the join point as {type, name}, matching the
      // parameter order of METHODS[4] (Class, String).
      if (handlers.size() == 0)
      { // The current service method is not intercepted.
        // So this last is simply call.
        ServiceReference<C> ret =
          ((ComponentContextItf) this.impl).getServiceReference(type, name);
        // Return the result.
        return ret;
      } else
      { // the current service method is intercepted.
        // Get the component interface associated to the invoked method.
        Interface itf = this.getFcItf();
        // Create an instance of the Intent Join Point.
        IntentJoinPointImpl<ComponentContextItf> ijp =
            new IntentJoinPointImpl<ComponentContextItf>();
        // Set the method attributes for the intentJoinPoint object.
        ijp.init(
          handlers, // The list of the Invocation Handler.
          this.fcComp, // The membrane component.
          itf, // The current component interface.
          (ComponentContextItf)this.impl,   // The reference of the method.
          METHODS[4]      ,   // The invoked method.
          new Object[]{type, name}      // The parameters of the method.
        );
        // Call the intercepted method.
        @SuppressWarnings("unchecked")
        ServiceReference<C> ret = 
          (ServiceReference<C>) ijp.proceed();
        // Return the result.
        return ret;
      }
    } catch (Throwable t)
    { // An exception is thrown. Send it.
      // Same conversion as in cast(): unchecked exceptions pass through, anything else is wrapped.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      else
        throw new TinfiRuntimeException(t);
    }
  }
  /**
   * The getRequestContextServiceName method is intercepted.
   */
  @Override
  public String getRequestContextServiceName()
  {
    // Get the handlers of the current method.
    List<IntentHandler> handlers = this.intentHandlersMap.get(
        METHODS[6]);

    // Index 6 is getRequestContextServiceName.
    try
    {
      // The method takes no arguments, so the join point gets an empty array rather than null. The
      // (String) cast on the result is checked at run time.
      if (handlers.size() == 0)
      { // The current method is not intercepted.
        // So this one is simply called.
        String ret =
          ((ComponentContextItf) this.impl).getRequestContextServiceName();
        // Return the result.
        return ret;
      } else
      { // the current method is intercepted.
        // Get the component interface associated with the invoked method.
        Interface itf= this.getFcItf();
        // Create an instance of the Intent Join Point.
        IntentJoinPointImpl<ComponentContextItf> ijp =
            new IntentJoinPointImpl<ComponentContextItf>();
        // Set the method attributes for the intentJoinPoint object.
        ijp.init(
          handlers,         // The list of the Invocation Handler.
          this.fcComp,      // The membrane component.
          itf,    // The current component interface.
          (ComponentContextItf)this.impl,   // The reference of the method.
          METHODS[6],// The invoked method.
          new Object[]{} // The parameters of the method.
        );
        // Call the intercepted method.
        String ret = (String)ijp.proceed();
        // Return the result.
        return ret;
      }
    } catch (Throwable t)
    { // An exception is thrown. Send it.
      // Same conversion as in cast().
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      else
        throw new TinfiRuntimeException(t);
    }
  }  /**
   * The getServiceReferences method is intercepted.
   */
  @Override
  public <B> Collection<ServiceReference<B>> getServiceReferences(
      Class<B> businessInterface, String name
  )
  {
    // Get the handlers of the current method.
    List<IntentHandler> handlers = this.intentHandlersMap.get(
        METHODS[5]);
    // Index 5 is getServiceReferences.
    try
    {
      // The casts to Collection<ServiceReference<B>> are checked at run time only against
      // Collection. Element types are erased, so a handler returning references of another type
      // fails only when the caller reads an element.
      if (handlers.size() == 0)
      { // The current method is not intercepted.
        // So this one is simply called.
        Collection<ServiceReference<B>> ret = 
          ((ComponentContextItf) this.impl).getServiceReferences(
          businessInterface,
          name
        );
        // Return the result.
        return ret;
      } else
      { // the current method is intercepted.
        // Get the component interface associated to the invoked method.
        Interface itf = this.getFcItf();
        // create an instance of the joint point interface
        IntentJoinPointImpl<ComponentContextItf> ijp =
            new IntentJoinPointImpl<ComponentContextItf>();
        // Set all the method attributes for the intentJoinPoint object.
        ijp.init(
          handlers,     // The list of the Invocation Handler variables.
          this.fcComp,    // The membrane component.
          itf,  // The current component interface.
          (ComponentContextItf)this.impl,   // The reference of the method.
          METHODS[5],     // The invoked method.
          new Object[]{
            businessInterface,     // The first parameter of the method.
            name           // The second parameter of the method.
          }         // All the parameters in an array.
        );
        // Call the intercepted method.
        @SuppressWarnings("unchecked")
        Collection<ServiceReference<B>> ret = 
          (Collection<ServiceReference<B>>) ijp.proceed();
        // Return the computed result.
        return ret;
      }
    } catch (Throwable t)
    { // An exception is thrown. Send it.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      else
        throw new TinfiRuntimeException(t);
    }
  }
  /**
   * The getProperty method is intercepted.
   */
  @Override
  public <C> C getProperty(Class<C> type, String name)
  {
    // Get the handlers of the current method.
    List<IntentHandler> handlers = this.intentHandlersMap.get(
        METHODS[0]);
    // Index 0 is getProperty.
    try
    {
      // The cast to C is erased and performs no check here. A handler returning a value of another
      // type fails with ClassCastException only where the caller uses the result.
      if (handlers.size() == 0)
      { // The current method is not intercepted.
        // So this one is simply called.
        C ret = ((ComponentContextItf) this.impl).getProperty(type, name);
        // Return the result.
        return ret;
      } else
      { // the current method is intercepted.
        // Get the component interface associated to the invoked method.
        Interface itf = this.getFcItf();
        // create an instance of the joint point interface
        IntentJoinPointImpl<ComponentContextItf> ijp =
            new IntentJoinPointImpl<ComponentContextItf>();
        // Set all the method attributes for the intentJoinPoint object.
        ijp.init(
          handlers,     // The list of the Invocation Handler variables.
          this.fcComp,    // The membrane component.
          itf,  // The current component interface.
          (ComponentContextItf) this.impl,   // The reference of the method.
          METHODS[0],     // The invoked method.
          new Object[]{
            type,     // The first parameter of the method.
            name           // The second parameter of the method.
          }         // All the parameters in an array.
        );
        // Call the intercepted method.
        @SuppressWarnings("unchecked")
        C ret = (C) ijp.proceed();
        // Return the computed result.
        return ret;

      }
    } catch (Throwable t)
    { // An exception is thrown. Send it.
      if (t instanceof RuntimeException)
        throw (RuntimeException) t;
      else
        throw new TinfiRuntimeException(t);
    }
  }
/**
 * The getServices method is intercepted.
 */
@Override
public <B> Collection<B> getServices(Class<B> type, String name)
{
  // Get the handlers of the current method.
  List<IntentHandler> handlers = this.intentHandlersMap.get(
      METHODS[3]);
  // Index 3 is getServices.
  try
  {
    // As with getServiceReferences, only the Collection type of the result is checked here, not
    // its elements.
    if (handlers.size() == 0)
    { // The current method is not intercepted.
      // So this one is simply called.
      Collection<B> ret = 
        ((ComponentContextItf) this.impl).getServices(
        type,
        name
      );
      // Return the result.
      return ret;
    } else
    { // the current method is intercepted.
      // Get the component interface associated to the invoked method.
      Interface itf = this.getFcItf();
      // create an instance of the joint point interface
      IntentJoinPointImpl<ComponentContextItf> ijp =
          new IntentJoinPointImpl<ComponentContextItf>();
      // Set all the method attributes for the intentJoinPoint object.
      ijp.init(
        handlers,     // The list of the Invocation Handler variables.
        this.fcComp,    // The membrane component.
        itf,  // The current component interface.
        (ComponentContextItf)this.impl,   // The reference of the method.
        METHODS[3],     // The invoked method.
        new Object[]{
          type,     // The first parameter of the method.
          name           // The second parameter of the method.
        }         // All the parameters in an array.
      );
      // Call the intercepted method.
      @SuppressWarnings("unchecked")
      Collection<B> ret = (Collection<B>) ijp.proceed();
      // Return the computed result.
      return ret;

    }
  } catch (Throwable t)
  { // An exception is thrown. Send it.
    if (t instanceof RuntimeException)
      throw (RuntimeException) t;
    else
      throw new TinfiRuntimeException(t);
  }
}
/**
 * The getService method is intercepted.
 */
@Override
public <C> C getService(Class<C> type, String name)
{
  // Get the handlers of the current method.
  List<IntentHandler> handlers = this.intentHandlersMap.get(
      METHODS[2]);
  // Index 2 is getService. As in getProperty, the cast to C is unchecked.
  try
  {
    if (handlers.size() == 0)
    { // The current method is not intercepted.
      // So this one is simply called.
      C ret = ((ComponentContextItf) this.impl).getService(type, name);
      // Return the result.
      return ret;
    } else
    { // the current method is intercepted.
      // Get the component interface associated to the invoked method.
      Interface itf = this.getFcItf();
      // create an instance of the joint point interface
      IntentJoinPointImpl<ComponentContextItf> ijp =
          new IntentJoinPointImpl<ComponentContextItf>();
      // Set all the method attributes for the intentJoinPoint object.
      ijp.init(
        handlers,     // The list of the Invocation Handler variables.
        this.fcComp,    // The membrane component.
        itf,  // The current component interface.
        (ComponentContextItf)this.impl,   // The reference of the method.
        METHODS[2],     // The invoked method.
        new Object[]{
          type,     // The first parameter of the method.
          name           // The second parameter of the method.
        }         // All the parameters in an array.
      );
      // Call the intercepted method.
      @SuppressWarnings("unchecked")
      C ret = (C) ijp.proceed();
      // Return the computed result.
      return ret;

    }
  } catch (Throwable t)
  { // An exception is thrown. Send it.
    if (t instanceof RuntimeException)
      throw (RuntimeException) t;
    else
      throw new TinfiRuntimeException(t);
  }
}

/**
 * The getRequestContextServiceBusinessInterface Method is intercepted.
 */
@Override
public Class<?> getRequestContextServiceBusinessInterface()
{
  // Get the handlers of the current method.
  List<IntentHandler> handlers = this.intentHandlersMap.get(
      METHODS[7]);

  // Index 7 is getRequestContextServiceBusinessInterface.
  try
  {
    // A handler returning a non-Class value fails at the Class<?> cast. That ClassCastException is
    // thrown inside the try and passes through the catch unchanged.
    if (handlers.size() == 0)
    { // The current method is not intercepted.
      // So this one is simply called.
      Class<?> ret = ((ComponentContextItf)
          this.impl).getRequestContextServiceBusinessInterface();
      // Return the result.
      return ret;
    } else
    { // the current method is intercepted.
      // Get the component interface associated with the invoked method.
      Interface itf= this.getFcItf();
      // Create an instance of the Intent Join Point.
      IntentJoinPointImpl<ComponentContextItf> ijp =
          new IntentJoinPointImpl<ComponentContextItf>();
      // Set all the method attributes for the intentJoinPoint object.
      ijp.init(
        handlers,         // The list of the Invocation Handler.
        this.fcComp,      // The membrane component.
        itf,    // The current component interface.
        (ComponentContextItf)this.impl,   // The reference of the method.
        METHODS[7],// The invoked method.
        new Object[]{} // The parameters of the method.
      );
      // Call the intercepted method.
      Class<?> ret = (Class<?>) ijp.proceed();
      // Return the result.
      return ret;
    }
  } catch (Throwable t)
  { // An exception is thrown. Send it.
    if (t instanceof RuntimeException)
      throw (RuntimeException) t;
    else
      throw new TinfiRuntimeException(t);
  }
}

}
