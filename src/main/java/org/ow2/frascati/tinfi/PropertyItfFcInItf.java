/*
 * Implements PropertyItf by forwarding each of its seven getters to the object in the inherited
 * impl field and returning that object's result unchanged. Every method checks impl first. A call
 * through an interface whose complementary interface is not bound therefore fails at once with a
 * NullPointerException that names the cause, and the cast of impl to PropertyItf only runs after
 * that check.
 */
package org.ow2.frascati.tinfi;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Java implementation of a Fractal component client interface.
 */
public
class PropertyItfFcInItf
extends         TinfiComponentInterface<PropertyItf>
implements      PropertyItf
{
    /**
     * Default constructor.
     */
    public PropertyItfFcInItf()
    {
        super();
    }

    /**
     * Constructor.
     */
    public PropertyItfFcInItf(
        Component owner, String name, Type type, boolean isFcClientItf,
        Object impl
        )
    {
        // All five arguments go unchanged to TinfiComponentInterface; the methods in this class
        // read impl but never set it.
        super(owner, name, type, isFcClientItf, impl);
    }
    
    @Override
    public String mandatoryPropValue()
    {
        // Without this check the call below would still throw, but as a bare NullPointerException
        // with no message; every getter repeats the same check.
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        return ((PropertyItf)impl).mandatoryPropValue();
    }
    
    @Override
    public Integer fieldPropIntegerValue()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        // A null Integer from the target is returned as null, since nothing here unboxes it.
        return ((PropertyItf)impl).fieldPropIntegerValue();
    }
    
    @Override
    public Byte[] getObjPrivateByteArrayFieldProp()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        // The array reference from the target is returned without a copy made here, so the caller
        // and the target may share the same array.
        return ((PropertyItf)impl).getObjPrivateByteArrayFieldProp();
    }
    
    @Override
    public byte[] getPrimPublicByteArrayFieldProp()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        return ((PropertyItf)impl).getPrimPublicByteArrayFieldProp();
    }
    
    @Override
    public int propWithDefaultValue()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        // The primitive int passes straight through with no boxing.
        return ((PropertyItf)impl).propWithDefaultValue();
    }
    
    @Override
    public Byte[] getObjPublicByteArrayFieldProp()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        return ((PropertyItf)impl).getObjPublicByteArrayFieldProp();
    }
    
    @Override
    public byte[] getPrimPrivateByteArrayFieldProp()
    {
        if ( impl == null ){ 
            throw new NullPointerException(
                "Trying to invoke a method on a client or server interface "
                + "whose complementary interface is not bound." );
        }
        return ((PropertyItf)impl).getPrimPrivateByteArrayFieldProp();
    }
}
