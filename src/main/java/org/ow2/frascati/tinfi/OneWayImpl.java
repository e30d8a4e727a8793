package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Scope;

/**
 * Each run sleeps for its length; running() is true while one or more runs are under way.
 */
@Scope("COMPOSITE")
public class OneWayImpl implements OneWayItf {

  private int runs;

  public void run(long millis) {
    synchronized (this) {
      runs++;
    }
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } finally {
      synchronized (this) {
        runs--;
      }
    }
  }

  public synchronized boolean running() {
    return runs > 0;
  }
}
