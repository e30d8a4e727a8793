/*
 * Tests property injection in a composite whose subcomponent named "inner" holds the properties,
 * read back through the composite's r. setRequiredAndStart sets the required mandatoryProp and the
 * four byte-array properties, then starts the composite. The tests show that values set before
 * start reach setters and fields, that unset optional properties keep their defaults, and that a
 * missing required value makes a business call fail.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;
import org.ow2.frascati.tinfi.api.control.SCAIntentController;
import org.ow2.frascati.tinfi.api.control.SCAPropertyController;

public class PropertyTest {

  /**
   * Four distinct arrays, byte[] and Byte[], so assertSame can check that each property gets its
   * own array object back.
   */
  private final byte[] primPrivate = {1};
  private final Byte[] objPrivate = {2};
  private final byte[] primPublic = {3};
  private final Byte[] objPublic = {4};

  private Component composite;
  private SCAPropertyController properties;
  private PropertyItf r;

  @Before
  public void setUp() throws Exception {
    composite = new Property().newFcInstance();
    // The properties holder is found by name, so the test does not depend on subcomponent order.
    for (Component sub : Fractal.getContentController(composite).getFcSubComponents()) {
      if ("inner".equals(Fractal.getNameController(sub).getFcName())) {
        properties = (SCAPropertyController) sub.getFcInterface("sca-property-controller");
      }
    }
    r = (PropertyItf) composite.getFcInterface("r");
  }

  @After
  public void tearDown() throws Exception {
    Fractal.getLifeCycleController(composite).stopFc();
  }

  private void setRequiredAndStart() throws Exception {
    // All values are set before startFc.
    properties.setValue("mandatoryProp", "mandatory");
    properties.setValue("primPrivateByteArrayFieldProp", primPrivate);
    properties.setValue("objPrivateByteArrayFieldProp", objPrivate);
    properties.setValue("primPublicByteArrayFieldProp", primPublic);
    properties.setValue("objPublicByteArrayFieldProp", objPublic);
    Fractal.getLifeCycleController(composite).startFc();
  }

  @Test
  public void valuesSetAreInjectedIntoSettersAndFields() throws Exception {
    properties.setValue("fieldPropInteger", 7);
    setRequiredAndStart();
    assertEquals("mandatory", r.mandatoryPropValue());
    assertEquals(Integer.valueOf(7), r.fieldPropIntegerValue());
    // 12 is what propWithDefault gives when no value is set.
    assertEquals(12, r.propWithDefaultValue());
    assertSame(primPrivate, r.getPrimPrivateByteArrayFieldProp());
    assertSame(objPrivate, r.getObjPrivateByteArrayFieldProp());
    assertSame(primPublic, r.getPrimPublicByteArrayFieldProp());
    assertSame(objPublic, r.getObjPublicByteArrayFieldProp());
  }

  @Test
  public void optionalPropertiesKeepTheirDefaultsUntilSet() throws Exception {
    properties.setValue("propWithDefault", 5);
    setRequiredAndStart();
    assertEquals(5, r.propWithDefaultValue());
    // fieldPropInteger was never set, so it stays null.
    assertNull(r.fieldPropIntegerValue());
  }

  @Test
  public void requiredPropertyWithoutValueFailsTheCall() throws Exception {
    // Started with no values, the first call fails naming a ByteArrayFieldProp property. Once the
    // four arrays are set, the next call fails again, now naming mandatoryProp, so the check is
    // made on each call and not only at start.
    Fractal.getLifeCycleController(composite).startFc();
    try {
      r.mandatoryPropValue();
      fail();
    } catch (TinfiRuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("ByteArrayFieldProp"));
    }
    properties.setValue("primPrivateByteArrayFieldProp", primPrivate);
    properties.setValue("objPrivateByteArrayFieldProp", objPrivate);
    properties.setValue("primPublicByteArrayFieldProp", primPublic);
    properties.setValue("objPublicByteArrayFieldProp", objPublic);
    try {
      r.mandatoryPropValue();
      fail();
    } catch (TinfiRuntimeException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("mandatoryProp"));
    }
  }

  @Test
  public void handlerOnTheCompositeSeesEachCall() throws Exception {
    final List<String> calls = new ArrayList<String>();
    ((SCAIntentController) composite.getFcInterface("sca-intent-controller")).addFcIntentHandler(new IntentHandler() {
      public Object invoke(IntentJoinPoint ijp) throws Throwable {
        calls.add(ijp.getMethod().getName());
        return ijp.proceed();
      }
    }, "r");
    setRequiredAndStart();
    assertEquals(12, r.propWithDefaultValue());
    assertEquals("mandatory", r.mandatoryPropValue());
    assertEquals(2, calls.size());
    assertEquals("mandatoryPropValue", calls.get(1));
  }
}
