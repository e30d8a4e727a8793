/*
 * Tests one-way calls through the composite's r: run(RUN) returns at once while the run goes on
 * elsewhere, and running() shows whether it is still under way. Each test starts a fresh composite
 * and stops it afterwards.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.oasisopen.sca.ComponentContext;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.util.Fractal;

public class OneWayTest {

  /**
   * The length of a run in milliseconds; the timing checks compare against halves and multiples of
   * it.
   */
  private static final long RUN = 500;

  private Component composite;
  private LifeCycleController lc;
  private OneWayItf r;

  @Before
  public void setUp() throws Exception {
    composite = new OneWay().newFcInstance();
    lc = Fractal.getLifeCycleController(composite);
    lc.startFc();
    r = (OneWayItf) composite.getFcInterface("r");
  }

  @After
  public void tearDown() throws Exception {
    lc.stopFc();
  }

  /**
   * Polls every 5 ms until running() equals the wanted value or 4 * RUN = 2000 ms pass. It never
   * fails by itself; the asserts that follow it do.
   */
  private void awaitRunning(boolean running) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 4 * RUN;
    while (r.running() != running && System.currentTimeMillis() < deadline) {
      Thread.sleep(5);
    }
  }

  @Test
  public void runReturnsBeforeTheRunIsOver() throws Exception {
    long start = System.nanoTime();
    r.run(RUN);
    // Returning in under RUN / 2 = 250 ms shows the caller did not wait for the 500 ms run.
    assertTrue((System.nanoTime() - start) / 1000000 < RUN / 2);
    awaitRunning(true);
    assertTrue(r.running());
    awaitRunning(false);
    assertFalse(r.running());
  }

  @Test
  public void twoRunsInARowRunSideBySide() throws Exception {
    long start = System.nanoTime();
    r.run(RUN);
    r.run(RUN);
    awaitRunning(true);
    awaitRunning(false);
    // Both runs end within 2 * RUN = 1000 ms, so they ran side by side instead of one after the
    // other.
    assertTrue((System.nanoTime() - start) / 1000000 < 2 * RUN);
  }

  @Test
  public void stopWaitsForTheRunUnderWay() throws Exception {
    r.run(RUN);
    awaitRunning(true);
    long start = System.nanoTime();
    lc.stopFc();
    // stopFc took over RUN / 2 ms, so it waited for the run under way; after the restart nothing
    // is left running.
    assertTrue((System.nanoTime() - start) / 1000000 > RUN / 2);
    lc.startFc();
    assertFalse(r.running());
  }

  @Test
  public void exceptionOfTheServerDoesNotReachTheCaller() throws Exception {
    // The server's failure for -1 is not thrown to the caller, and no run is left going.
    r.run(-1);
    assertFalse(r.running());
  }

  @Test
  public void referenceCIsTheOneWayServiceReference() throws Exception {
    Component client = Fractal.getContentController(composite).getFcSubComponents()[0];
    ComponentContext context = (ComponentContext) client.getFcInterface("sca-component-controller");
    // Reference c in the client's context is the generated FcSR class, both as a reference and as
    // a service.
    assertTrue(context.getServiceReference(OneWayItf.class, "c") instanceof OneWayItfFcSR);
    assertTrue(context.getService(OneWayItf.class, "c") instanceof OneWayItfFcSR);
  }
}
