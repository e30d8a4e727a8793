/*
 * Runs Constructor.main with System.out captured and checks that the only output is the server's
 * one line; finally restores the real stream even if main throws.
 */
package org.ow2.frascati.tinfi;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ConstructorTest {

  @Test
  public void mainRunsTheServerThroughTheClient() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true));
    try {
      Constructor.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertEquals("The server ran." + System.lineSeparator(), buffer.toString());
  }
}
