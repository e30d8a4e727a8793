package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;

import juliac.generated.SCALifeCycleControllerImpl;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Java implementation of a Fractal component interface interceptor.
 */
public
class PropertyItfInterceptorSCALCb56bb98SCACCIntent
extends      TinfiComponentInterceptor<PropertyItf>
implements   PropertyItf,
             Interceptor
{
    /** The SCA life cycle controller of the component the interface belongs to. */
    private SCALifeCycleControllerImpl _lc;
    
    /**
     * Default constructor.
     */
    public PropertyItfInterceptorSCALCb56bb98SCACCIntent()
    {
        super();
    }

    /**
     * Constructor.
     */
    private PropertyItfInterceptorSCALCb56bb98SCACCIntent(
        Object delegate)
    {
        super();
        // Only clone uses this constructor, so the copy starts with the original's delegate.
        setFcItfDelegate(delegate);
    }

    // --------------------------------------------------------------------------
    // Initialization and cloning
    // --------------------------------------------------------------------------
    
    /**
     * Initialize the Tinfi reflective layer dedicated to content delegation.
     * @param ctx Tinfi reflective layer initialization context.
     */
    @Override
    public void initFcController(
        InitializationContext ctx
        ) throws org.objectweb.fractal.api.factory.InstantiationException
    {
        super.initFcController(ctx);
        // The lifecycle controller may be wrapped in interceptors. The loop follows
        // getFcItfDelegate until the object is no longer an Interceptor.
        Object olc = ctx.getInterface("lifecycle-controller");
        if ( olc instanceof SCALifeCycleControllerImpl == false) {
            while ( olc instanceof Interceptor) {
                olc = ((Interceptor)olc).getFcItfDelegate();
            }
        }
        // If the end of the chain is not an SCALifeCycleControllerImpl, this cast throws
        // ClassCastException and initialization fails. _lc must be set before any business call,
        // since every dispatcher locks on it.
        _lc = (SCALifeCycleControllerImpl) olc;
        
        // initialize the SCA intent join point
        initIntentHandlersMap(METHODS);
    }

    /**
     * Clone this component interface.
     * @return the clone of this component interface.
     */
    @Override
    public Object clone()
    {
        PropertyItfInterceptorSCALCb56bb98SCACCIntent clone =
            new PropertyItfInterceptorSCALCb56bb98SCACCIntent(getFcItfDelegate());
        // The clone and the original share the same _lc, so calls through either are counted by
        // the same controller. The clone's handler lists are then initialized from METHODS.
        initFcClone(clone);
        
        // initialize the SCA life cycle controller dependency
        clone._lc = _lc;
        
        // initialize the SCA intent join point
        clone.initIntentHandlersMap(METHODS);
        
        return clone;
    }
    
    // --------------------------------------------------------------------------
    // Implementation of the PropertyItf interface
    // --------------------------------------------------------------------------


        // SCA intent join point
        private static Method[] METHODS;
        static 
        {
            try {
                // Positions are fixed: each dispatcher below uses the index of its own method in
                // this order. Reordering entries without updating those indices sends calls to the
                // wrong handler list.
                METHODS = new Method[] {
                    PropertyItf.class.getMethod("mandatoryPropValue"),
                    PropertyItf.class.getMethod("propWithDefaultValue"),
                    PropertyItf.class.getMethod("fieldPropIntegerValue"),
                    PropertyItf.class.getMethod("getPrimPrivateByteArrayFieldProp"),
                    PropertyItf.class.getMethod("getObjPrivateByteArrayFieldProp"),
                    PropertyItf.class.getMethod("getPrimPublicByteArrayFieldProp"),
                    PropertyItf.class.getMethod("getObjPublicByteArrayFieldProp")
                };
            } catch ( NoSuchMethodException e ){
                // A name missing from PropertyItf makes class initialization fail, so this
                // interceptor cannot be loaded.
                throw new TinfiRuntimeException(e);
            }
        }
    
    // -----------------------------------------------------------------------
    // Implementation of the PropertyItf interface
    // -----------------------------------------------------------------------

    /**
     * Method dispatcher
     */
    @Override
    public Integer fieldPropIntegerValue()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Counting happens under the _lc lock. When fcState is not 2, the controller's
			// increment method is used; when it is 2, the field is raised directly.
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        // Everything after the increment sits inside this try, so the finally always undoes it,
        // even if setRequestContextAndGet throws.
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            // impl here is the local returned by setRequestContextAndGet and shadows the inherited
            // field. The finally below releases it on every exit path.
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[2]);
                
                // This keeps the join point's result. The no-handler path returns directly
                // instead.
                Integer result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        Integer ret = impl.fieldPropIntegerValue();
                        // Returning from inside the try still runs both finally blocks: the
                        // content is released first, then the counter is lowered.
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[2], new Object[0]);
                    result = (Integer)ijp.proceed();
                
                } catch ( Throwable t ){
                    // Unchecked exceptions are rethrown unchanged. Checked exceptions and Errors
                    // are wrapped because PropertyItf declares none.
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                // The inner finally runs before the outer one, so the count still covers this call
                // while its content is held.
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				// The branch is chosen from fcState at exit, which may differ from the state seen
				// at entry. Both branches lower the counter under the same lock.
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public Byte[] getObjPrivateByteArrayFieldProp()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same counting, content retrieval and dispatch as fieldPropIntegerValue, keyed on
			// METHODS[4].
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[4]);
                
                Byte[] result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        Byte[] ret = impl.getObjPrivateByteArrayFieldProp();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[4], new Object[0]);
                    result = (Byte[])ijp.proceed();
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public byte[] getPrimPublicByteArrayFieldProp()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same sequence keyed on METHODS[5]; the entry and exit counter steps must stay
			// paired.
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[5]);
                
                byte[] result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        byte[] ret = impl.getPrimPublicByteArrayFieldProp();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[5], new Object[0]);
                    result = (byte[])ijp.proceed();
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public String mandatoryPropValue()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same sequence keyed on METHODS[0].
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[0]);
                
                String result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        String ret = impl.mandatoryPropValue();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[0], new Object[0]);
                    result = (String)ijp.proceed();
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public byte[] getPrimPrivateByteArrayFieldProp()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same sequence keyed on METHODS[3].
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[3]);
                
                byte[] result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        byte[] ret = impl.getPrimPrivateByteArrayFieldProp();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[3], new Object[0]);
                    result = (byte[])ijp.proceed();
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public Byte[] getObjPublicByteArrayFieldProp()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same sequence keyed on METHODS[6].
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[6]);
                
                Byte[] result = null;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        Byte[] ret = impl.getObjPublicByteArrayFieldProp();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[6], new Object[0]);
                    result = (Byte[])ijp.proceed();
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

    /**
     * Method dispatcher
     */
    @Override
    public int propWithDefaultValue()
    {
		// Optimization to make optimist the mechanism that guarantees that
		// changes to _lc.fcState in the stop method are visible to the threads
		// running the methods.
		synchronized ( _lc ){
			// Same sequence keyed on METHODS[1]. The only difference is the unboxing of the
			// result.
			if ( _lc.fcState != 2 ){
				_lc.incrementFcInvocationCounter();
			} else {
				_lc.fcInvocationCounter++;
			}
		}
        try {
            // retrieve the delegate target
            PropertyItf impl =
                setRequestContextAndGet("r", PropertyItf.class, this);
            try {
                // dispatch SCA intent
                java.util.List<IntentHandler>
                    handlers = intentHandlersMap.get(METHODS[1]);
                
                int result = 0;
                try {
                    
                    // No intent handler
                    if ( handlers.
                        size() == 0 ){
                        int ret = impl.propWithDefaultValue();
                        return ret;
                    }
                    
                    // Dispatch intent
                    Interface itf = getFcItf();
                    IntentJoinPointImpl<PropertyItf> ijp =
                        new IntentJoinPointImpl<PropertyItf>();
                    ijp.init(handlers, fcComp, itf, impl, METHODS[1], new Object[0]);
                    Object o = ijp.proceed();
                    // A null from the handler chain becomes 0, because unboxing null into int
                    // would throw. For example, null gives 0 and Integer 5 gives 5.
                    result = (o==null?0:((Integer)o).intValue());
                
                } catch ( Throwable t ){
                    if ( t instanceof RuntimeException ){
                        throw (RuntimeException)t;
                    }
                    throw new TinfiRuntimeException(t);
                } 
                return result;
            } finally {
                // This runs on the early return and on exceptions too, pairing with
                // setRequestContextAndGet.
                releaseContent(impl, false);
            }
        } finally {
			// Optimization to make optimist the mechanism that guarantees that
			// changes to _lc.fcState in the stop method are visible to the threads
			// running the methods.
			synchronized ( _lc ){
				if ( _lc.fcState != 2 ){
					_lc.decrementFcInvocationCounter();
				} else {
					_lc.fcInvocationCounter--;
				}
			}
		}
	}

}
