package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Constructor;
import org.oasisopen.sca.annotation.Reference;

/**
 * Gets its reference s through its constructor and runs it.
 */
public class ConstructorClientImpl implements Runnable {

  private final Runnable s;

  @Constructor
  public ConstructorClientImpl(@Reference(name = "s") Runnable s) {
    this.s = s;
  }

  public void run() {
    s.run();
  }
}
