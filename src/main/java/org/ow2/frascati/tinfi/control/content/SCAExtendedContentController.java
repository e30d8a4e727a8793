package org.ow2.frascati.tinfi.control.content;

/**
 * Gives the content instance that serves a call, as the scope of the content class says.
 */
public interface SCAExtendedContentController {

  Object getFcContent();
}
