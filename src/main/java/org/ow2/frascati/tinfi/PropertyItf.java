/*
 * Each method returns one injected property of the content: a string, an int, an Integer and four
 * byte arrays, two primitive and two boxed.
 */
package org.ow2.frascati.tinfi;

/**
 * Reads the property values injected into PropertyImpl.
 */
public interface PropertyItf {

  String mandatoryPropValue();

  int propWithDefaultValue();

  Integer fieldPropIntegerValue();

  byte[] getPrimPrivateByteArrayFieldProp();

  Byte[] getObjPrivateByteArrayFieldProp();

  byte[] getPrimPublicByteArrayFieldProp();

  Byte[] getObjPublicByteArrayFieldProp();
}
