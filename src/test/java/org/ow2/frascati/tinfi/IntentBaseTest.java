/*
 * Tests intent handlers on a composite with two subcomponents: a client whose service r the
 * composite exports, and a counter whose handler records each call it sees. The counter's total
 * and last join point are read through its count interface. The logging helper appends "name
 * method" to a shared log and either proceeds or returns null, which shows both the order of the
 * handlers and whether a call went on past one.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;

public class IntentBaseTest {

  private Component composite;
  private Component client;
  private Component counter;
  private IntentBaseClientItf r;
  private IntentHandlerCounterItf count;
  private final List<String> log = new ArrayList<String>();

  @Before
  public void setUp() throws Exception {
    composite = new IntentBase().newFcInstance();
    Fractal.getLifeCycleController(composite).startFc();
    client = Fractal.getContentController(composite).getFcSubComponents()[0];
    // The tests rely on this order: the client at index 0 and the counter at index 1.
    counter = Fractal.getContentController(composite).getFcSubComponents()[1];
    r = (IntentBaseClientItf) composite.getFcInterface("r");
    count = (IntentHandlerCounterItf) counter.getFcInterface("count");
  }

  @After
  public void tearDown() throws Exception {
    Fractal.getLifeCycleController(composite).stopFc();
  }

  private IntentHandler logging(final String name, final boolean proceed) {
    return new IntentHandler() {
      public Object invoke(IntentJoinPoint ijp) throws Throwable {
        log.add(name + " " + ijp.getMethod().getName());
        // A handler that does not proceed ends the call here, so neither later handlers nor the
        // content run.
        return proceed ? ijp.proceed() : null;
      }
    };
  }

  private SCAIntentController intentController(Component component) throws NoSuchInterfaceException {
    return (SCAIntentController) component.getFcInterface("sca-intent-controller");
  }

  @Test
  public void everyCallOnTheCompositeIsCounted() throws Exception {
    r.runAnnotatedMethod();
    r.runUnAnnotatedMethod();
    r.run();
    // Three calls on the composite give a count of three, annotated method or not, so the counter
    // sees every call on r.
    assertEquals(3, count.getCount());
    assertEquals("run", count.getLastIntentJoinPoint().getMethod().getName());
    // run is varargs, so its join point has one parameter of type Object[] whose single argument
    // holds "a" and "b".
    r.run("a", "b");
    assertEquals(4, count.getCount());
    IntentJoinPoint last = count.getLastIntentJoinPoint();
    assertEquals(Arrays.asList(Object[].class), Arrays.asList(last.getMethod().getParameterTypes()));
    assertEquals(1, last.getArguments().length);
    assertArrayEquals(new Object[] {"a", "b"}, (Object[]) last.getArguments()[0]);
    assertSame(composite.getFcInterface("r"), last.getInterface());
  }

  @Test
  public void runRunsEveryBoundClientInOrder() throws Exception {
    // With no member bound, run returns without calling anything, so the log stays empty.
    r.run(); // none bound: runs none
    String[] names = {"first", "second"};
    for (int i = 0; i < names.length; i++) {
      // Each server is a fresh started component with a logging handler on all its interfaces. It
      // is bound as clients0, then clients1, so the log order shows run calls the members in that
      // order.
      Component server = new ConstructorImplFCscaPrimitiveFC330371cd().newFcInstance();
      Fractal.getLifeCycleController(server).startFc();
      intentController(server).addFcIntentHandler(logging(names[i], true));
      Fractal.getBindingController(client).bindFc("clients" + i, server.getFcInterface("s"));
    }
    r.run();
    assertEquals(Arrays.asList("first run", "second run"), log);
  }

  @Test
  public void handlersRunInOrderAndOneThatDoesNotProceedStopsTheCall() throws Exception {
    // The handlers are added to the client's r in order: outer proceeds into inner, and inner
    // stops the call before the content. The composite's count still shows the one call.
    intentController(client).addFcIntentHandler(logging("outer", true), "r");
    intentController(client).addFcIntentHandler(logging("inner", false), "r");
    r.runUnAnnotatedMethod();
    assertEquals(Arrays.asList("outer runUnAnnotatedMethod", "inner runUnAnnotatedMethod"), log);
    assertEquals(1, count.getCount());
  }

  @Test
  public void checkedExceptionsAreWrappedAndThoseOfTheContentComeOutAsThrown() throws Exception {
    final Exception checked = new Exception("checked");
    intentController(client).addFcIntentHandler(new IntentHandler() {
      public Object invoke(IntentJoinPoint ijp) throws Throwable {
        // run does not declare this checked exception, so it reaches the caller wrapped in
        // TinfiRuntimeException, with the very same exception as the cause.
        throw checked;
      }
    });
    try {
      r.run();
      fail();
    } catch (TinfiRuntimeException e) {
      assertSame(checked, e.getCause());
    }
    Component server = new OneWayImplFCscaPrimitiveFCb2af74e7().newFcInstance();
    Fractal.getLifeCycleController(server).startFc();
    intentController(server).addFcIntentHandler(logging("server", true));
    try {
      ((OneWayItf) server.getFcInterface("r")).run(-1);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals(Arrays.asList("server run"), log);
    }
  }

  @Test
  public void callsFromSeveralThreadsAreAllCounted() throws Exception {
    // The counter's content is fetched directly; it is the same object each time (MembraneTest
    // checks this for this component), so all threads share one handler and one count.
    final IntentHandler handler = (IntentHandler) ((SCAExtendedContentController) counter.getFcInterface("/sca-content-controller")).getFcContent();
    final IntentJoinPointImpl<Runnable> ijp = new IntentJoinPointImpl<Runnable>();
    // The join point is built by hand around a no-op Runnable with no further handlers, so the
    // loop drives only the counter's handler.
    ijp.init(Collections.<IntentHandler>emptyList(), client, null, () -> {}, Runnable.class.getMethod("run"), new Object[0]);
    Thread[] threads = new Thread[4];
    for (int i = 0; i < threads.length; i++) {
      threads[i] = new Thread(() -> {
        try {
          for (int j = 0; j < 100000; j++) {
            handler.invoke(ijp);
          }
        } catch (Throwable t) {
          throw new RuntimeException(t);
        }
      });
      threads[i].start();
    }
    for (Thread thread : threads) {
      thread.join();
    }
    // 4 threads times 100000 calls give 400000; any lost increment would show as a lower count.
    assertEquals(400000, count.getCount());
  }

  @Test(expected = NoSuchInterfaceException.class)
  public void unknownInterfaceIsRejected() throws Exception {
    // Naming an interface the composite does not have fails with NoSuchInterfaceException.
    intentController(composite).addFcIntentHandler(logging("x", true), "nosuch");
  }
}
