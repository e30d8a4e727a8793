package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.OneWay;

public interface OneWayItf {

  /**
   * Runs for millis ms; the caller does not wait for it.
   */
  @OneWay
  void run(long millis);

  /**
   * Whether a run is under way.
   */
  boolean running();
}
