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
        // service is the target of every forwarding method below.
        super(businessInterface, service);
    }

    /**
     * @return this service reference, which implements the business interface
     */
    @Override
    public PropertyItf getService()
    {
        // Returning this rather than the wrapped service keeps callers going through this
        // reference's own forwarding methods.
        return this;
    }
    
    @Override
    public Integer fieldPropIntegerValue()
    {
        // Each method forwards to service without added logic, so results and exceptions pass
        // through unchanged.
        Integer ret = service.fieldPropIntegerValue();
        return ret;
    }
    
    @Override
    public byte[] getPrimPublicByteArrayFieldProp()
    {
        byte[] ret = service.getPrimPublicByteArrayFieldProp();
        return ret;
    }
    
    @Override
    public Byte[] getObjPublicByteArrayFieldProp()
    {
        Byte[] ret = service.getObjPublicByteArrayFieldProp();
        return ret;
    }
    
    @Override
    public String mandatoryPropValue()
    {
        String ret = service.mandatoryPropValue();
        return ret;
    }
    
    @Override
    public int propWithDefaultValue()
    {
        int ret = service.propWithDefaultValue();
        return ret;
    }
    
    @Override
    public byte[] getPrimPrivateByteArrayFieldProp()
    {
        byte[] ret = service.getPrimPrivateByteArrayFieldProp();
        return ret;
    }
    
    @Override
    public Byte[] getObjPrivateByteArrayFieldProp()
    {
        Byte[] ret = service.getObjPrivateByteArrayFieldProp();
        return ret;
    }
}
