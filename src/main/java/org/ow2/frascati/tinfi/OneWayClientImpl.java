/*
 * Composite-scoped component that passes run and running straight on to the injected reference c,
 * adding no logic of its own.
 */
package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Reference;
import org.oasisopen.sca.annotation.Scope;

@Scope("COMPOSITE")
public class OneWayClientImpl implements OneWayItf {
  
  @Reference
  public OneWayItf c;
  
  public void run(long millis) {
    c.run(millis);
  }
  
  public boolean running() {
    return c.running();
  }
}
