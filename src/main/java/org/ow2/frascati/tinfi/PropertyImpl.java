/*
 * Component implementation whose state is filled in as SCA properties, through annotated setters
 * or annotated fields, and read back through plain accessor methods. Fields with initializers keep
 * those values unless the corresponding property is set.
 */
package org.ow2.frascati.tinfi;

public class PropertyImpl implements PropertyItf {

  private String mandatoryProp;

  /**
   * Starts at 12 and changes only when setPropWithDefault is called.
   */
  private int propWithDefault = 12;

  @org.oasisopen.sca.annotation.Property(required = false)
  private String fieldPropWithDefault = "default";

  private String unannotatedFieldProp;

  @org.oasisopen.sca.annotation.Property(required = false)
  private String propWithType;

  @org.oasisopen.sca.annotation.Property(required = false)
  private Integer fieldPropInteger;

  @org.oasisopen.sca.annotation.Property
  private byte[] primPrivateByteArrayFieldProp;

  @org.oasisopen.sca.annotation.Property
  private Byte[] objPrivateByteArrayFieldProp;

  @org.oasisopen.sca.annotation.Property
  public byte[] primPublicByteArrayFieldProp;

  @org.oasisopen.sca.annotation.Property
  public Byte[] objPublicByteArrayFieldProp;

  @org.oasisopen.sca.annotation.Property
  public void setMandatoryProp(String mandatoryProp) {
    this.mandatoryProp = mandatoryProp;
  }

  @org.oasisopen.sca.annotation.Property(required = false)
  public void setPropWithDefault(int defaultProp) {
    this.propWithDefault = defaultProp;
  }

  public String mandatoryPropValue() {
    return mandatoryProp;
  }

  public int propWithDefaultValue() {
    return propWithDefault;
  }

  public Integer fieldPropIntegerValue() {
    return fieldPropInteger;
  }

  /**
   * Unannotated setter; the given value is ignored.
   */
  public void setUnannotatedProp(String unannotatedProp) {
  }

  /**
   * These accessors return the stored array itself rather than a copy, so changes a caller makes
   * to it are seen by the component.
   */
  public byte[] getPrimPrivateByteArrayFieldProp() {
    return primPrivateByteArrayFieldProp;
  }

  public Byte[] getObjPrivateByteArrayFieldProp() {
    return objPrivateByteArrayFieldProp;
  }

  public byte[] getPrimPublicByteArrayFieldProp() {
    return primPublicByteArrayFieldProp;
  }

  public Byte[] getObjPublicByteArrayFieldProp() {
    return objPublicByteArrayFieldProp;
  }
}
