package org.ow2.frascati.tinfi.api;

/**
 * An intent handler runs around each call of the methods it is added to.
 */
public interface IntentHandler {

  Object invoke(IntentJoinPoint ijp) throws Throwable;
}
