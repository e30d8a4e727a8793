/*
 * Intercepts each PropertyItf call and routes it through the SCA intent handlers registered for
 * that method before it reaches the object in the inherited impl field. The static METHODS array
 * fixes one Method per operation, and each dispatcher uses that Method's index to look up its
 * handler list in intentHandlersMap. That map is initialized from METHODS in initFcController or
 * clone, so one of them must run before any call. With an empty list the call goes straight to
 * impl; otherwise an IntentJoinPointImpl runs the handler chain and yields the result.
 */
package org.ow2.frascati.tinfi;

import java.lang.reflect.Method;

import org.objectweb.fractal.api.Interface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.Interceptor;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Java implementation of a Fractal component interface interceptor.
 */
public
class PropertyItfInterceptorSCAIntent
extends      TinfiComponentInterceptor<PropertyItf>
implements   PropertyItf,
             Interceptor
{
    /**
     * Default constructor.
     */
    public PropertyItfInterceptorSCAIntent()
    {
        super();
    }

    /**
     * Constructor.
     */
    private PropertyItfInterceptorSCAIntent(Object delegate)
    {
        // Only clone calls this private constructor, so the copy starts with the same delegate as
        // the interceptor it came from.
        super();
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
        // The superclass setup runs first; the handler map is then initialized from METHODS, the
        // same Method objects the dispatchers use as lookup keys.
        super.initFcController(ctx);
        initIntentHandlersMap(METHODS);
    }

    /**
     * Clone this component interface.
     * @return the clone of this component interface.
     */
    @Override
    public Object clone()
    {
        // The clone shares this interceptor's delegate. initFcClone runs before the clone's
        // handler map is initialized from METHODS, matching the order initFcController uses after
        // its superclass call.
        PropertyItfInterceptorSCAIntent clone =
            new PropertyItfInterceptorSCAIntent(getFcItfDelegate());
        initFcClone(clone);
        
        // initialize Tinfi dependencies
        clone.initIntentHandlersMap(METHODS);
        
        return clone;
    }
    
    // --------------------------------------------------------------------------
    // Implementation of the PropertyItf interface
    // --------------------------------------------------------------------------

    // SCA intent join point
    private static Method[] METHODS;
    /**
     * Resolves the seven no-argument PropertyItf methods once, when the class loads. The array
     * order defines the dispatcher indices: 0 mandatoryPropValue, 1 propWithDefaultValue, 2
     * fieldPropIntegerValue, 3 and 4 the private byte-array getters, 5 and 6 the public ones.
     * Reordering this array without updating those indices sends calls through another method's
     * handlers.
     */
    static 
    {
        try {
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
            // A missing method makes class initialization fail, so the class cannot be used at
            // all.
            throw new TinfiRuntimeException(e);
        }
    }
    /**
     * Method dispatcher
     */
    @Override
    public byte[] getPrimPublicByteArrayFieldProp()
    {
        // METHODS[5] is getPrimPublicByteArrayFieldProp, so this list holds the handlers
        // registered for that getter.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[5]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                // With no handlers registered, no join point is built and the call goes straight
                // to the target.
                byte[] ret = ((PropertyItf)impl).getPrimPublicByteArrayFieldProp();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            // The argument array is empty because every PropertyItf method takes no parameters.
            // The join point also receives the handler list, the owning component, this interface,
            // the target and the Method.
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[5], new Object[0]);
            // proceed() runs the handler chain and returns the result as Object, which is cast
            // back here. A handler returning another type raises ClassCastException, which the
            // catch below rethrows unchanged.
            byte[] ret = (byte[])ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            // Runtime exceptions propagate as they are. Any other Throwable, checked exceptions
            // and Errors alike, is wrapped in TinfiRuntimeException, so the method needs no throws
            // clause.
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public int propWithDefaultValue()
    {
        // METHODS[1] is propWithDefaultValue.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[1]);
        
        try {
            // No intent handler
            if ( handlers.
                size() == 0 ){
                int ret = ((PropertyItf)impl).propWithDefaultValue();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[1], new Object[0]);
            Object o = ijp.proceed();
            // A null from proceed() cannot be unboxed into int, so it maps to 0; for example,
            // Integer 7 yields 7 and null yields 0.
            int ret = (o==null?0:((Integer)o).intValue());
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public byte[] getPrimPrivateByteArrayFieldProp()
    {
        // METHODS[3] is getPrimPrivateByteArrayFieldProp.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[3]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                byte[] ret = ((PropertyItf)impl).getPrimPrivateByteArrayFieldProp();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[3], new Object[0]);
            byte[] ret = (byte[])ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public Byte[] getObjPrivateByteArrayFieldProp()
    {
        // METHODS[4] is getObjPrivateByteArrayFieldProp.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[4]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                Byte[] ret = ((PropertyItf)impl).getObjPrivateByteArrayFieldProp();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[4], new Object[0]);
            Byte[] ret = (Byte[])ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public Integer fieldPropIntegerValue()
    {
        // METHODS[2] is fieldPropIntegerValue.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[2]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                Integer ret = ((PropertyItf)impl).fieldPropIntegerValue();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[2], new Object[0]);
            // Unlike propWithDefaultValue, a null result stays null here because the boxed Integer
            // is returned as is.
            Integer ret = (Integer)ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public Byte[] getObjPublicByteArrayFieldProp()
    {
        // METHODS[6] is getObjPublicByteArrayFieldProp.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[6]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                Byte[] ret = ((PropertyItf)impl).getObjPublicByteArrayFieldProp();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[6], new Object[0]);
            Byte[] ret = (Byte[])ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
    /**
     * Method dispatcher
     */
    @Override
    public String mandatoryPropValue()
    {
        // METHODS[0] is mandatoryPropValue.
        java.util.List<IntentHandler>
            handlers = intentHandlersMap.get(METHODS[0]);
        
        try {
            
            // No intent handler
            if ( handlers.
                size() == 0 ){
                String ret = ((PropertyItf)impl).mandatoryPropValue();
                return ret;
            }
            
            // Dispatch intent
            Interface itf = getFcItf();
            IntentJoinPointImpl<PropertyItf> ijp =
                new IntentJoinPointImpl<PropertyItf>();
            ijp.init(handlers, fcComp, itf, (PropertyItf)impl, METHODS[0], new Object[0]);
            // A String from the handler chain, null included, is returned as is.
            String ret = (String)ijp.proceed();
            return ret;
        
        } catch ( Throwable t ){
            if ( t instanceof RuntimeException ){
                throw (RuntimeException)t;
            }
            throw new TinfiRuntimeException(t);
        }
    }
    
}
