/*
 * Component implementation under the "count" policy set, given at class level and again on
 * runAnnotatedMethod. run calls run on each Runnable injected into clients, in list order; the
 * other methods do nothing.
 */
package org.ow2.frascati.tinfi;

import java.util.List;

import org.oasisopen.sca.annotation.PolicySets;
import org.oasisopen.sca.annotation.Reference;

@PolicySets("count")
public class IntentBaseClientImpl implements IntentBaseClientItf {

  @Reference
  public List<Runnable> clients;

  public IntentBaseClientImpl() {
  }

  @PolicySets("count")
  public void runAnnotatedMethod() {
  }

  public void runUnAnnotatedMethod() {
  }

  /**
   * An empty clients list makes run return without doing anything.
   */
  public void run() {
    for (final Runnable client : clients) {
      client.run();
    }
  }

  public void run(Object... args) {
  }
}
