/*
 * Service reference for PropertyItf whose getService hands out the reference object itself, so
 * calls made through the obtained service pass through the forwarding methods here to the
 * inherited service field. Each method returns the target's result unchanged and does no null
 * check of its own.
 */
package org.ow2.frascati.tinfi;

import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * Service reference implementation.
 */
public
class PropertyItfFcSR
extends      ServiceReferenceImpl<PropertyItf>
implements   PropertyItf
{
    /**
     * Constructor.
     */
    public PropertyItfFcSR(
        Class<PropertyItf> businessInterface, PropertyItf service
        )
    {
        super(businessInterface, service);
    }

    /**
     * @return this service reference, which implements the business interface
     */
    @Override
    public PropertyItf getService()
    {
        // Returning this rather than the wrapped target keeps callers on the reference instead of
        // handing them the target directly.
        return this;
    }
    
    @Override
    public Integer fieldPropIntegerValue()
    {
        // An unset service makes this and every other forwarding call fail with a plain
        // NullPointerException.
        return service.fieldPropIntegerValue();
    }
    
    @Override
    public byte[] getPrimPublicByteArrayFieldProp()
    {
        return service.getPrimPublicByteArrayFieldProp();
    }
    
    @Override
    public Byte[] getObjPublicByteArrayFieldProp()
    {
        return service.getObjPublicByteArrayFieldProp();
    }
    
    @Override
    public String mandatoryPropValue()
    {
        return service.mandatoryPropValue();
    }
    
    @Override
    public int propWithDefaultValue()
    {
        return service.propWithDefaultValue();
    }
    
    @Override
    public byte[] getPrimPrivateByteArrayFieldProp()
    {
        return service.getPrimPrivateByteArrayFieldProp();
    }
    
    @Override
    public Byte[] getObjPrivateByteArrayFieldProp()
    {
        return service.getObjPrivateByteArrayFieldProp();
    }
}
