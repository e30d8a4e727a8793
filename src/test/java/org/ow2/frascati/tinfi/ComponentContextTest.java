/*
 * Exercises the context methods that the client exposes through the composite's service r: the
 * request context, single and collection references, and properties. Before each test a fresh
 * composite is built and started, its first subcomponent is kept as the client whose controllers
 * the tests drive, and the composite is stopped afterwards. The unbound case builds its own
 * instance and never starts it.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import juliac.generated.compositeFCf85c9c65;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.oasisopen.sca.ServiceReference;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.control.BindingController;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;

public class ComponentContextTest {

  private Component composite;
  private Component client;
  private ComponentContextItf r;

  @Before
  public void setUp() throws Exception {
    composite = new ComponentContext().newFcInstance();
    // The composite is started before any call through r, because a call on a stopped composite
    // waits for startFc (MembraneTest checks this), so the tests' calls would block.
    Fractal.getLifeCycleController(composite).startFc();
    // Index 0 is taken to be the client; the tests depend on this subcomponent order.
    client = Fractal.getContentController(composite).getFcSubComponents()[0];
    r = (ComponentContextItf) composite.getFcInterface("r");
  }

  @After
  public void tearDown() throws Exception {
    Fractal.getLifeCycleController(composite).stopFc();
  }

  @Test
  public void requestContextNamesTheServiceCalledAndItsInterface() {
    // The request context names the service reached from outside, "r", although the call goes
    // through the composite into the client.
    assertEquals("r", r.getRequestContextServiceName());
    assertEquals(ComponentContextItf.class, r.getRequestContextServiceBusinessInterface());
  }

  @Test
  public void referenceSComesBackIntoTheSameComponent() throws Exception {
    // The call through s still reports service "r" and sees the property set on the client, so s
    // leads back into the client. The object handed out is the generated FcSR class, which is both
    // the business interface and a ServiceReference.
    ComponentContextItf s = r.getService(ComponentContextItf.class, "s");
    assertTrue(s instanceof ComponentContextItfFcSR);
    assertEquals("r", s.getRequestContextServiceName());
    ((SCAPropertyController) client.getFcInterface("sca-property-controller")).setValue("p", "v");
    assertEquals("v", s.getProperty(String.class, "p"));

    assertEquals(ComponentContextItf.class, r.getServiceReference(ComponentContextItf.class, "s").getBusinessInterface());
    // cast on r gives the same FcSR reference type as a looked-up reference.
    ServiceReference<ComponentContextItf> cast = r.cast();
    assertTrue(cast instanceof ComponentContextItfFcSR);
    assertEquals(ComponentContextItf.class, cast.getBusinessInterface());
  }

  @Test
  public void collectionReferenceGivesOneEntryForEachBoundMember() throws Exception {
    // Before any member is bound, the collection reference cols gives empty lists rather than
    // failing.
    assertTrue(r.getServices(ComponentContextItf.class, "cols").isEmpty());
    assertTrue(r.getServiceReferences(ComponentContextItf.class, "cols").isEmpty());
    BindingController bc = Fractal.getBindingController(client);
    // Members are named with the collection name plus a suffix. Both are bound to the client's own
    // r, so each entry's call reports "r" and the two lookups give two entries.
    bc.bindFc("cols0", client.getFcInterface("r"));
    bc.bindFc("cols1", client.getFcInterface("r"));
    assertEquals(2, r.getServices(ComponentContextItf.class, "cols").size());
    for (ServiceReference<ComponentContextItf> ref : r.getServiceReferences(ComponentContextItf.class, "cols")) {
      assertEquals("r", ref.getService().getRequestContextServiceName());
    }
  }

  @Test
  public void propertyGivesTheValueSetOnTheClient() throws Exception {
    ((SCAPropertyController) client.getFcInterface("sca-property-controller")).setValue("name", "value");
    assertEquals("value", r.getProperty(String.class, "name"));
  }

  @Test
  public void unknownOrUnboundNamesAreRejected() throws Exception {
    try {
      r.getService(ComponentContextItf.class, "nosuch");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      r.getProperty(String.class, "nosuch");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // Once s is unbound, a lookup of s is rejected with IllegalArgumentException, just like an
    // unknown name.
    Fractal.getBindingController(client).unbindFc("s");
    try {
      r.getServiceReference(ComponentContextItf.class, "s");
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void callThroughAnUnboundInterfaceFails() throws Exception {
    // The instance is built but not started, and its r has nothing bound behind it, so the first
    // call fails with NullPointerException and this exact message.
    ComponentContextItf unbound = (ComponentContextItf) new compositeFCf85c9c65().newFcInstance().getFcInterface("r");
    try {
      unbound.cast();
      fail();
    } catch (NullPointerException e) {
      assertEquals("Trying to invoke a method on a client or server interface whose complementary interface is not bound.", e.getMessage());
    }
  }
}
