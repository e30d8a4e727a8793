package org.ow2.frascati.tinfi;

/**
 * The same primitive as PropertyImplFCscaPrimitiveFC1517b322.
 */
public class PropertyImplFCscaPrimitiveFC96a36907 extends PropertyImplFCscaPrimitiveFC1517b322 {
}
