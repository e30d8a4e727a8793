package org.ow2.frascati.tinfi;

import org.ow2.frascati.tinfi.api.IntentJoinPoint;

public interface IntentHandlerCounterItf {

  /**
   * How many calls the handler has handled.
   */
  int getCount();

  IntentJoinPoint getLastIntentJoinPoint();
}
