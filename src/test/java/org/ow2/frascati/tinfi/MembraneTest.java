/*
 * Checks membrane behaviour on components built from generated factories, mostly without starting
 * them. It covers how collection interfaces are cloned and bound, how calls wait on the lifecycle
 * state, how content instances are handed out for each scope, and which ServiceReference class a
 * lookup returns. The threaded tests bound each wait with a FutureTask timeout, so a hang fails
 * the test instead of stalling the run.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import juliac.generated.scaPrimitive;

import org.junit.Test;
import org.oasisopen.sca.ComponentContext;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.api.control.LifeCycleController;
import org.objectweb.fractal.julia.ComponentInterface;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.control.content.SCAExtendedContentController;
import org.ow2.frascati.tinfi.oasis.ServiceReferenceImpl;

/**
 * The rules of the membrane that the jobs rest on.
 */
public class MembraneTest {

  @Test
  public void collectionMembersAreClonedFromTheTemplateAndListedInBindingOrder() throws Exception {
    Component client = new ComponentContextImplFCscaPrimitiveFC40033532().newFcInstance();
    BindingController bc = Fractal.getBindingController(client);
    Object target = client.getFcInterface("r");
    // cols1 is bound before cols0, and listFc returns them in that order, so the listing follows
    // binding order and not name order.
    bc.bindFc("cols1", target);
    bc.bindFc("cols0", target);
    assertArrayEquals(new String[] {"cols1", "cols0"}, bc.listFc());
    // /collection/cols is the template. Each bound member is a separate clone named after the
    // member, with its own interceptor whose interface is the member and whose delegate is the
    // bound target. The template's interceptor keeps a null delegate.
    ComponentInterface template = (ComponentInterface) client.getFcInterface("/collection/cols");
    ComponentInterface member = (ComponentInterface) client.getFcInterface("cols1");
    assertNotSame(template, member);
    assertEquals("cols1", member.getFcItfName());
    TinfiComponentInterceptor<?> interceptor = (TinfiComponentInterceptor<?>) member.getFcItfImpl();
    assertNotSame(template.getFcItfImpl(), interceptor);
    assertNotSame(interceptor, ((ComponentInterface) client.getFcInterface("cols0")).getFcItfImpl());
    assertSame(member, interceptor.getFcItf());
    assertSame(target, interceptor.getFcItfDelegate());
    assertNull(((TinfiComponentInterceptor<?>) template.getFcItfImpl()).getFcItfDelegate());
  }

  @Test(expected = NoSuchInterfaceException.class)
  public void bindingAnUnknownInterfaceFails() throws Exception {
    Component client = new ComponentContextImplFCscaPrimitiveFC40033532().newFcInstance();
    Fractal.getBindingController(client).bindFc("nosuch", client.getFcInterface("r"));
  }

  @Test
  public void callOnAStoppedComponentWaitsUntilItIsStarted() throws Exception {
    // The name is written in full because org.oasisopen.sca.ComponentContext is imported in this
    // file.
    Component composite = new org.ow2.frascati.tinfi.ComponentContext().newFcInstance();
    final ComponentContextItf r = (ComponentContextItf) composite.getFcInterface("r");
    FutureTask<String> call = new FutureTask<String>(() -> r.getRequestContextServiceName());
    new Thread(call).start();
    Thread.sleep(200);
    // After 200 ms the call would have finished if it were not held, so not done means it is
    // waiting on the stopped composite. startFc then releases it within the 5 s bound.
    assertTrue(!call.isDone());
    Fractal.getLifeCycleController(composite).startFc();
    assertEquals("r", call.get(5, TimeUnit.SECONDS));
  }

  @Test
  public void stopWaitsForTheCallsUnderWayAndLetsTheirNestedCallsIn() throws Exception {
    Component composite = new org.ow2.frascati.tinfi.ComponentContext().newFcInstance();
    Component client = Fractal.getContentController(composite).getFcSubComponents()[0];
    final ComponentContextItf r = (ComponentContextItf) composite.getFcInterface("r");
    // entered tells the test the call is inside the handler; release holds it there until stopFc
    // has been requested.
    final CountDownLatch entered = new CountDownLatch(1);
    final CountDownLatch release = new CountDownLatch(1);
    ((SCAIntentController) client.getFcInterface("sca-intent-controller")).addFcIntentHandler(new IntentHandler() {
      public Object invoke(IntentJoinPoint ijp) throws Throwable {
        if (ijp.getMethod().getName().equals("getRequestContextServiceName")) {
          entered.countDown();
          release.await();
          // A nested call on r, made after stopFc has begun. The test passes only if this call is
          // let in; otherwise the outer call and the stop would both wait and time out.
          r.getRequestContextServiceBusinessInterface();
        }
        return ijp.proceed();
      }
    }, "r");
    final LifeCycleController lc = Fractal.getLifeCycleController(composite);
    lc.startFc();
    FutureTask<String> call = new FutureTask<String>(() -> r.getRequestContextServiceName());
    new Thread(call).start();
    entered.await();
    FutureTask<Void> stop = new FutureTask<Void>(() -> {
      lc.stopFc();
      return null;
    });
    new Thread(stop).start();
    Thread.sleep(200);
    // Still running after 200 ms: stopFc waits for the call under way instead of returning at
    // once.
    assertTrue(!stop.isDone());
    release.countDown();
    assertEquals("r", call.get(5, TimeUnit.SECONDS));
    stop.get(5, TimeUnit.SECONDS);
    assertEquals(LifeCycleController.STOPPED, lc.getFcState());
  }

  @Test
  public void compositeScopeKeepsOneContentAndOtherScopesMakeOneForEachCall() throws Exception {
    Component counter = new IntentHandlerCounterImplFCscaPrimitiveFC59d87ac9().newFcInstance();
    SCAExtendedContentController cc = (SCAExtendedContentController) counter.getFcInterface("/sca-content-controller");
    // The counter gives the same content on every request, while the client gives a new one on
    // each.
    assertSame(cc.getFcContent(), cc.getFcContent());
    Component client = new ComponentContextImplFCscaPrimitiveFC40033532().newFcInstance();
    cc = (SCAExtendedContentController) client.getFcInterface("/sca-content-controller");
    assertNotSame(cc.getFcContent(), cc.getFcContent());
  }

  /**
   * A content class whose only method is named set, used to check that content creation copes with
   * such a method.
   */
  public static class WithSetMethod {
    public void set(String value) {
    }
  }

  @Test
  public void contentWithAMethodNamedSetIsCreated() throws Exception {
    // The membrane is driven by hand: an initialization context for the class, then
    // initFcController, and the content controller is read from the context's interface map.
    scaPrimitive membrane = new scaPrimitive();
    InitializationContext ic = membrane.newFcInitializationContext(WithSetMethod.class);
    membrane.initFcController(ic);
    SCAExtendedContentController cc = (SCAExtendedContentController) ic.interfaces.get("/sca-content-controller");
    assertTrue(cc.getFcContent() instanceof WithSetMethod);
  }

  @Test
  public void referenceWithoutAnFcSRClassIsAPlainServiceReference() throws Exception {
    Component client = new ConstructorClientImplFCscaPrimitiveFCb14c15a7().newFcInstance();
    Component server = new ConstructorImplFCscaPrimitiveFC330371cd().newFcInstance();
    Fractal.getBindingController(client).bindFc("s", server.getFcInterface("s"));
    ComponentContext context = (ComponentContext) client.getFcInterface("sca-component-controller");
    // Runnable has no RunnableFcSR class, so newServiceReference falls back to a plain
    // ServiceReferenceImpl. Its service is the client's own s interface, not the server's.
    ServiceReference<Runnable> reference = context.getServiceReference(Runnable.class, "s");
    assertSame(ServiceReferenceImpl.class, reference.getClass());
    assertSame(client.getFcInterface("s"), reference.getService());
  }
}
