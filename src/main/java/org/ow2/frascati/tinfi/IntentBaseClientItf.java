/*
 * Client operations: two named run methods and an overloaded run, plain and varargs.
 */
package org.ow2.frascati.tinfi;

public interface IntentBaseClientItf {

  void runAnnotatedMethod();

  void runUnAnnotatedMethod();

  void run();

  void run(Object... args);
}
