/*
 * Checks that a component built by NoMethodImplFactory keeps a name set on it and goes from
 * STARTED to STOPPED through its lifecycle controller, with no business call made.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;

public class NoMethodImplFactoryTest {

  @Test
  public void componentCanBeNamedStartedAndStopped() throws Exception {
    Component component = new NoMethodImplFactory().newFcInstance();
    Fractal.getNameController(component).setFcName("nomethod");
    assertEquals("nomethod", Fractal.getNameController(component).getFcName());
    LifeCycleController lc = Fractal.getLifeCycleController(component);
    lc.startFc();
    assertEquals(LifeCycleController.STARTED, lc.getFcState());
    lc.stopFc();
    assertEquals(LifeCycleController.STOPPED, lc.getFcState());
  }
}
