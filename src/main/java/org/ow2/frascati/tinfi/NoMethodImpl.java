package org.ow2.frascati.tinfi;

/**
 * A content class that declares no method.
 */
public class NoMethodImpl {
}
