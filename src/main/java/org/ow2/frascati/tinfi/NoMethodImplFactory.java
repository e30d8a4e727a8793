/*
 * Subclasses NoMethodImplFCscaPrimitiveFC65f4a5b7 without adding or overriding anything.
 */
package org.ow2.frascati.tinfi;

public class NoMethodImplFactory extends NoMethodImplFCscaPrimitiveFC65f4a5b7 {
}
