package org.ow2.frascati.tinfi;

import org.oasisopen.sca.annotation.Scope;
import org.ow2.frascati.tinfi.api.IntentHandler;
import org.ow2.frascati.tinfi.api.IntentJoinPoint;

/**
 * An intent handler that counts the calls it handles and keeps the last join point.
 */
@Scope("COMPOSITE")
public class IntentHandlerCounterImpl implements IntentHandler, IntentHandlerCounterItf {

  private int count;

  private IntentJoinPoint last;

  public Object invoke(IntentJoinPoint ijp) throws Throwable {
    synchronized (this) {
      count++;
      last = ijp;
    }
    return ijp.proceed();
  }

  public synchronized int getCount() {
    return count;
  }

  public synchronized IntentJoinPoint getLastIntentJoinPoint() {
    return last;
  }
}
