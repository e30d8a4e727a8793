package org.ow2.frascati.tinfi.api.control;

import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.ow2.frascati.tinfi.api.IntentHandler;

/**
 * Adds intent handlers to the business interfaces of a component.
 */
public interface SCAIntentController {

  /**
   * Adds the handler to every business interface of the component.
   */
  void addFcIntentHandler(IntentHandler handler);

  void addFcIntentHandler(IntentHandler handler, String itfName) throws NoSuchInterfaceException;
}
