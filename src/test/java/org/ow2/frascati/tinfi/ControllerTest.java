/*
 * Builds one primitive component, names it and starts it. It then checks that its service r, whose
 * methods share names with Fractal controller methods, answers with the component itself and its
 * name controller.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.util.Fractal;

public class ControllerTest {

  @Test
  public void businessMethodsNamedLikeControllerMethodsAnswerWithTheComponent() throws Exception {
    Component component = new ControllerImplFCscaPrimitiveFC85f68f05().newFcInstance();
    Fractal.getNameController(component).setFcName("ctrl");
    Fractal.getLifeCycleController(component).startFc();
    ControllerItf r = (ControllerItf) component.getFcInterface("r");
    assertSame(component, r.getFcComponent());
    assertEquals("ctrl", r.getFcNameController().getFcName());
    Fractal.getLifeCycleController(component).stopFc();
  }
}
