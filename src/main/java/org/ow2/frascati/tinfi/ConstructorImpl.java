/*
 * Runnable content whose run prints one fixed line to standard output.
 */
package org.ow2.frascati.tinfi;

public class ConstructorImpl implements Runnable {

  public void run() {
    System.out.println("The server ran.");
  }
}
