package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import juliac.generated.SCALifeCycleControllerImpl;

import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Interceptor for the component context functional interface which counts
 * invocations with the SCA life cycle controller, sets the request context
 * around each call and adds the ability to add intent handlers to the
 * ComponentContextItf interface.
 */
public class ComponentContextItfInterceptorSCALCb56bb98SCACCIntent
    extends TinfiComponentInterceptor<ComponentContextItf>
    implements ComponentContextItf, Interceptor
{
  /**
   * The SCA life cycle controller of the component.
   */
  private SCALifeCycleControllerImpl _lc;
	
  /**
   * Private array of the methods supported by this interceptor. This
   * information is collected with reflection and stored in this array.
   */
  private static Method[] METHODS = null;
  /**
   * Same table as the intent-only interceptor. A missing signature makes this class unusable
   * through ExceptionInInitializerError.
   */
  static
  {
    // Define the supported methods.
    try
    {
      // Fixed index order: 0 getProperty, 1 cast, 2 getService, 3 getServices, 4
      // getServiceReference, 5 getServiceReferences, 6 getRequestContextServiceName, 7
      // getRequestContextServiceBusinessInterface. Every business method below reads its handlers
      // and its join point Method by these indices.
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
  public ComponentContextItfInterceptorSCALCb56bb98SCACCIntent()
  {
    // _lc is set only by initFcController or clone(). A business call made before then reaches
    // synchronized (this._lc) with null and throws NullPointerException.
    super();
  }
  
  /**
   * Used only by clone(), which copies _lc and rebuilds the handler map itself. This constructor
   * sets nothing but the delegate.
   */
  private ComponentContextItfInterceptorSCALCb56bb98SCACCIntent(Object obj)
  {
    // Set the delegated object.
    this.setFcItfDelegate(obj);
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
    // Get the life cycle controller, skipping its interceptors.
	Object olc = ic.getInterface("lifecycle-controller");
	// The lifecycle-controller interface obtained from the context may be wrapped by interceptors.
	// Delegates are followed until an object that is not an Interceptor is reached. An
	// SCALifeCycleControllerImpl found directly is kept as it is, even if it also implements
	// Interceptor.
	if (!(olc instanceof SCALifeCycleControllerImpl))
      while (olc instanceof Interceptor)
        olc = ((Interceptor) olc).getFcItfDelegate();
	// The innermost delegate must be an SCALifeCycleControllerImpl. Any other type throws
	// ClassCastException here, during initialisation rather than on the first business call.
	_lc = (SCALifeCycleControllerImpl)olc;
		
    // Initialize the interceptors.
    this.initIntentHandlersMap(METHODS);
  }
  
  /**
   * Clone the current controller.
   * @return A copy of the current controller.
   */
  @Override
  public Object clone()
  {
	  
    // Create a new clone object for the next execution flow.
	  
	  ComponentContextItfInterceptorSCALCb56bb98SCACCIntent clone =
	  new ComponentContextItfInterceptorSCALCb56bb98SCACCIntent(this.getFcItfDelegate());
	  
	  // Initialize the clone object.
	  this.initFcClone(clone);
	  
	  // Initialize the controller reference.
	  clone._lc = this._lc; 

	  
	  // Initialize the map of the intent handlers.
	  clone.initIntentHandlersMap(METHODS);
	  

    // Return the created clone
	  
	  return clone;
    
  }
  
  /**
   * The getProperty method is intercepted.
   */
  @Override
  public <C> C getProperty(Class<C> type, String name)
  {
      // The state test and the counter change happen under _lc's monitor, so they are atomic with
      // respect to every other thread synchronizing on _lc. Outside state 2 the controller's
      // incrementFcInvocationCounter does the accounting. In state 2 the field is bumped directly.
      // For example, two overlapping calls on a started component take fcInvocationCounter 0 → 1 →
      // 2, and their finally blocks bring it back to 0.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
      // The counter is raised before this try, so the finally below lowers it on every exit,
      // including when setRequestContextAndGet itself throws.
      try
      {
        // Both the direct call and the join point use the object returned here, not this.impl.
        ComponentContextItf impl = setRequestContextAndGet(
            "r", ComponentContextItf.class, this
           ); 
        // Once impl is obtained, releaseContent must run whatever happens. If
        // setRequestContextAndGet throws, nothing is released and only the counter is restored.
        try
        {
          // Get the handlers of the current method.
          List<IntentHandler> handlers = this.intentHandlersMap.get(
              METHODS[0]);
          try
          {
            if (handlers.size() == 0)
            { // The current method is not intercepted.
              // So this one is simply called.
              C ret = impl.getProperty(type, name);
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
                impl,   // The reference of the method.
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
            // getProperty declares no checked exception, so checked exceptions and Errors are
            // wrapped, while RuntimeExceptions pass through unchanged. Both finally blocks still
            // run after this conversion.
            if (t instanceof RuntimeException)
              throw (RuntimeException) t;
            else
              throw new TinfiRuntimeException(t);
          }
          
        }
        finally
        {
           // Paired with setRequestContextAndGet above. Release happens before the invocation
           // counter is lowered, the reverse of the acquisition order.
           releaseContent(impl, false);
       }
     }
    finally
    {
      // The state is read again at exit. A call that entered in one state and leaves in another
      // therefore takes a different branch on exit than on entry.
      synchronized (this._lc)
      {
        if (this._lc.fcState != 2)
        {
          this._lc.decrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter--;
      }
    }
  }
  /**
   * The getServices method is intercepted.
   */
  @Override
  public <B> Collection<B> getServices(Class<B> type, String name)
  {
      // Same protocol as getProperty: count under _lc, obtain impl through
      // setRequestContextAndGet, release it, then drop the count. METHODS[3] is getServices.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
	  try
      {
		ComponentContextItf impl = setRequestContextAndGet(
        "r", ComponentContextItf.class, this
       ); 
     
		try
	      {
	          // Get the handlers of the current method.
	          List<IntentHandler> handlers = this.intentHandlersMap.get(
	              METHODS[3]);
	          try
	          {
	            // Only the Collection type of the result is checked at run time. Element types are
	            // erased.
	            if (handlers.size() == 0)
	            { // The current method is not intercepted.
	              // So this one is simply called.
	              Collection<B> ret = 
	                impl.getServices(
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
	                impl,   // The reference of the method.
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
	      finally
	      {
		      // Runs before the outer finally lowers the invocation counter.
		      releaseContent(impl, false);
	      }

    }
      finally
      {
        synchronized (this._lc)
        {
          if (this._lc.fcState != 2)
          {
            this._lc.decrementFcInvocationCounter();
          } else
          this._lc.fcInvocationCounter--;
        }
      }
  }
  /**
   * The getServiceReferences method is intercepted.
   */
  @Override
  public <B> Collection<ServiceReference<B>> getServiceReferences(
      Class<B> businessInterface, String name
  )
  {
      // Same counting and release protocol as getProperty. METHODS[5] is getServiceReferences.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
      
	  try
      {
      
		ComponentContextItf impl = setRequestContextAndGet(
        "r", ComponentContextItf.class, this
       );
        try
        {
          // Get the handlers of the current method.
          List<IntentHandler> handlers = this.intentHandlersMap.get(
              METHODS[5]);
          try
          {
            // Element types of the returned collection are not checked here. A wrong element type
            // fails only when the caller reads it.
            if (handlers.size() == 0)
            { // The current method is not intercepted.
              // So this one is simply called.
              Collection<ServiceReference<B>> ret = 
                impl.getServiceReferences(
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
                impl,   // The reference of the method.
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
        finally
        {
        	        
		    // Released before the counter is lowered, as in every method of this class.
		    releaseContent(impl, false);	    
        }
      }
      finally
      {
        synchronized (this._lc)
        {
          if (this._lc.fcState != 2)
          {
            this._lc.decrementFcInvocationCounter();
          } else
          this._lc.fcInvocationCounter--;
        }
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
      // Same protocol as getProperty. METHODS[4] is getServiceReference.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
      try
      {
		ComponentContextItf impl = setRequestContextAndGet(
        "r", ComponentContextItf.class, this
       );
        try
        {
          // Get the handlers of the current method.
          List<IntentHandler> handlers = this.intentHandlersMap.get(
              METHODS[4]);
          try
          {
            if (handlers.size() == 0)
            { // The current service method is not intercepted.
              // So this last is simply call.
              ServiceReference<C> ret =
                impl.getServiceReference(type, name);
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
                impl,   // The reference of the method.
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
            if (t instanceof RuntimeException)
              throw (RuntimeException) t;
            else
              throw new TinfiRuntimeException(t);
          }
          
        }
        finally
        {
	      releaseContent(impl, false);
        }
      }
	      
      finally
      {
        synchronized (this._lc)
        {
          if (this._lc.fcState != 2)
          {
            this._lc.decrementFcInvocationCounter();
          } else
          this._lc.fcInvocationCounter--;
        }
      }
  }
  
  
  /**
   * The cast method is intercepted.
   */
  @Override
  public ServiceReference<ComponentContextItf> cast(){
      // cast() takes the same counting path as the other methods, so it is counted for the whole
      // time it runs, handlers included.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
	  
    try
    {
      ComponentContextItf impl = setRequestContextAndGet(
      "r", ComponentContextItf.class, this
     ); 
      try
      {
        // Get the handlers of the current method.
        List<IntentHandler> handlers = this.intentHandlersMap.get(METHODS[1]);
        try
        {
          // No arguments, so the join point gets an empty array rather than null.
          if (handlers.size() == 0)
          { // The current service method is not intercepted.
            // So this last is simply call.
        	  ServiceReference<ComponentContextItf> ret =
              impl.cast();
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
              impl,   // The reference of the method.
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
          if (t instanceof RuntimeException)
            throw (RuntimeException) t;
          else
            throw new TinfiRuntimeException(t);
        }

      }
      finally
      {
        // Released before the counter is lowered.
        releaseContent(impl, false);
      }
    }
	      
    finally
    {
      synchronized (this._lc)
      {
        if (this._lc.fcState != 2)
        {
          this._lc.decrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter--;
      }
    }
	
}

  /**
   * The getRequestContextServiceBusinessInterface method is intercepted.
   */
  @Override
  public Class<?> getRequestContextServiceBusinessInterface()
  {
      // Same protocol as getProperty. METHODS[7] is getRequestContextServiceBusinessInterface.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
      try
      {
        ComponentContextItf impl = setRequestContextAndGet(
            "r", ComponentContextItf.class, this
           );
        try
        {
          // Get the handlers of the current method.
          List<IntentHandler> handlers = this.intentHandlersMap.get(
              METHODS[7]);
          try
          {
            // A handler returning a non-Class value fails at the Class<?> cast. That
            // ClassCastException passes through the catch unchanged.
            if (handlers.size() == 0)
            { // The current method is not intercepted.
              // So this one is simply called.
              Class<?> ret = impl.getRequestContextServiceBusinessInterface();
              // Return the result.
              return ret;
            } else
            { // the current method is intercepted.
              // Get the component interface associated with the invoked method.
              Interface itf = this.getFcItf();
              // Create an instance of the Intent Join Point.
              IntentJoinPointImpl<ComponentContextItf> ijp =
                  new IntentJoinPointImpl<ComponentContextItf>();
              // Set all the method attributes for the intentJoinPoint object.
              ijp.init(
                handlers,         // The list of the Invocation Handler.
                this.fcComp,      // The membrane component.
                itf,    // The current component interface.
                impl,   // The reference of the method.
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
        finally
        {
          releaseContent(impl, false);
        }
      }
      finally
      {
        synchronized (this._lc)
        {
          if (this._lc.fcState != 2)
          {
            this._lc.decrementFcInvocationCounter();
          } else
          this._lc.fcInvocationCounter--;
        }
      }
  }

  /**
   * The getRequestContextServiceName method is intercepted.
   */
  @Override
  public String getRequestContextServiceName()
  {
      // Same protocol as getProperty. METHODS[6] is getRequestContextServiceName.
      synchronized (this._lc)
      {
        // State 2: the component is started.
        if (this._lc.fcState != 2)
        {
          this._lc.incrementFcInvocationCounter();
        } else
        this._lc.fcInvocationCounter++;
      }
      try
      {
        ComponentContextItf impl = setRequestContextAndGet(
            "r", ComponentContextItf.class, this
           );
        try
        {
          // Get the handlers of the current method.
          List<IntentHandler> handlers = this.intentHandlersMap.get(
              METHODS[6]);
          try
          {
            if (handlers.size() == 0)
            { // The current method is not intercepted.
              // So this one is simply called.
              String ret = impl.getRequestContextServiceName();
              // Return the result.
              return ret;
            } else
            { // the current method is intercepted.
              // Get the component interface associated with the invoked method.
              Interface itf = this.getFcItf();
              // Create an instance of the Intent Join Point.
              IntentJoinPointImpl<ComponentContextItf> ijp =
                  new IntentJoinPointImpl<ComponentContextItf>();
              // Set the method attributes for the intentJoinPoint object.
              ijp.init(
                handlers,         // The list of the Invocation Handler.
                this.fcComp,      // The membrane component.
                itf,    // The current component interface.
                impl,   // The reference of the method.
                METHODS[6],// The invoked method.
                new Object[]{} // The parameters of the method.
              );
              // Call the intercepted method.
              String ret = (String) ijp.proceed();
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
        finally
        {
          releaseContent(impl, false);
        }
      }
      finally
      {
        synchronized (this._lc)
        {
          if (this._lc.fcState != 2)
          {
            this._lc.decrementFcInvocationCounter();
          } else
          this._lc.fcInvocationCounter--;
        }
      }
  }
  
  /**
   * The getService method is intercepted.
   * 
   */
  @Override
  public <C> C getService(Class<C> type, String name){
		  
	  // Same protocol as getProperty. METHODS[2] is getService.
	  synchronized (this._lc)
	  {
	    // State 2: the component is started.
	    if (this._lc.fcState != 2)
	    {
	      this._lc.incrementFcInvocationCounter();
	    } else
	    this._lc.fcInvocationCounter++;
	  }
	try
	{
	  ComponentContextItf impl = setRequestContextAndGet(
	  "r", ComponentContextItf.class, this
	 );
	  try
	  {
	    // Get the handlers of the current method.
	    List<IntentHandler> handlers = this.intentHandlersMap.get(
	        METHODS[2]);
	    try
	    {
	      // As in getProperty, the cast to C is erased and performs no check here.
	      if (handlers.size() == 0)
	      { // The current method is not intercepted.
	        // So this one is simply called.
	        C ret = impl.getService(type, name);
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
	          impl,   // The reference of the method.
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
	  finally
	  {
		  releaseContent(impl, false);
	  }

	 }
	  finally
	  {
	    synchronized (this._lc)
	    {
	      if (this._lc.fcState != 2)
	      {
	        this._lc.decrementFcInvocationCounter();
	      } else
	      this._lc.fcInvocationCounter--;
	    }
	  }
  }
}
