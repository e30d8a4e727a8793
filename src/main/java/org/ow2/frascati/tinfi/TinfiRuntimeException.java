package org.ow2.frascati.tinfi;

/**
 * Unchecked exception thrown by the runtime and by the generated interceptors.
 */
public class TinfiRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public TinfiRuntimeException(String message) {
    super(message);
  }

  public TinfiRuntimeException(Throwable cause) {
    super(cause);
  }
}
