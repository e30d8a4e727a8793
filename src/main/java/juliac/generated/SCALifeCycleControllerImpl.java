/*
 * Gates calls on a component by its state. Starting marks this component started and wakes waiting
 * callers, then starts its subcomponents. Stopping first stops the subcomponents, then marks this
 * one stopping and waits until its counter falls to zero, then marks it stopped. The interceptors
 * read and change the two public fields directly, and they hold this object's monitor while they
 * do so.
 */
package juliac.generated;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.NoSuchInterfaceException;
import org.objectweb.fractal.api.control.ContentController;
import org.objectweb.fractal.api.control.IllegalLifeCycleException;
import org.objectweb.fractal.julia.Controller;
import org.objectweb.fractal.julia.InitializationContext;
import org.objectweb.fractal.julia.control.lifecycle.ChainedIllegalLifeCycleException;
import org.objectweb.fractal.julia.control.lifecycle.LifeCycleCoordinator;
import org.objectweb.fractal.util.Fractal;
import org.ow2.frascati.tinfi.TinfiRuntimeException;

/**
 * The life cycle controller. The interceptors count the calls under way in fcInvocationCounter,
 * holding this object's monitor: a call on a stopped component waits until it is started, and
 * stopFc waits until the calls under way have ended. A composite starts and stops its
 * subcomponents too.
 */
public class SCALifeCycleControllerImpl implements LifeCycleCoordinator, Controller {

  /** 0 stopped, 1 stopping, 2 started. */
  public int fcState;

  /**
   * The interceptors add one before each business call and take it away after, while holding this
   * object's monitor; stopFc waits for it to reach zero.
   */
  public int fcInvocationCounter;

  private ContentController contentController;

  public void initFcController(InitializationContext ic) {
    // startOrStopSubComponents treats a null here as having no subcomponents.
    contentController = (ContentController) ic.getOptionalInterface("content-controller");
  }

  /**
   * The caller must hold this object's monitor, since wait needs it. Only state 0 makes the caller
   * wait, so a call that arrives in state 1 is counted at once.
   */
  public void incrementFcInvocationCounter() {
    while (fcState == 0) {
      try {
        wait();
      } catch (InterruptedException e) {
        // The interrupt flag is restored before failing, and the counter is left unchanged.
        Thread.currentThread().interrupt();
        throw new TinfiRuntimeException(e);
      }
    }
    fcInvocationCounter++;
  }

  public void decrementFcInvocationCounter() {
    fcInvocationCounter--;
    // When the last call under way ends, this wakes stopFc and any other waiter; the caller must
    // hold the monitor.
    if (fcInvocationCounter == 0) {
      notifyAll();
    }
  }

  public String getFcState() {
    // State 1, stopping, is reported as STARTED.
    return fcState == 0 ? STOPPED : STARTED;
  }

  public void startFc() throws IllegalLifeCycleException {
    // This component is started and its waiting callers are woken before its subcomponents, so a
    // subcomponent failure leaves this one started.
    setFcStarted();
    startOrStopSubComponents(true);
  }

  public void stopFc() throws IllegalLifeCycleException {
    // Subcomponents stop first, outside this object's monitor; if one throws, this component keeps
    // its state.
    startOrStopSubComponents(false);
    synchronized (this) {
      // Already stopped, or stopping in another call that is waiting: return at once without
      // waiting.
      if (fcState != 2) {
        return;
      }
      setFcStopping(this);
      // wait releases the monitor, which lets interceptors finish calls and decrement the counter;
      // calls counted during stopping are waited for too.
      while (fcInvocationCounter > 0) {
        try {
          wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          throw new ChainedIllegalLifeCycleException(e, null, "Interrupted while stopping");
        }
      }
      setFcStopped();
    }
  }

  public synchronized boolean setFcStarted() {
    if (fcState == 2) {
      return false;
    }
    fcState = 2;
    // Wakes callers blocked in incrementFcInvocationCounter; it returns false and wakes no one
    // when already started.
    notifyAll();
    return true;
  }

  public synchronized void setFcStopping(LifeCycleCoordinator coordinator) {
    // The coordinator argument is ignored.
    fcState = 1;
  }

  public synchronized boolean setFcStopped() {
    if (fcState == 0) {
      return false;
    }
    // No notify here: callers arriving later block in incrementFcInvocationCounter until
    // setFcStarted.
    fcState = 0;
    return true;
  }

  public boolean fcActivated(LifeCycleCoordinator coordinator) {
    return true;
  }

  public void fcInactivated(LifeCycleCoordinator coordinator) {
  }

  private void startOrStopSubComponents(boolean start) throws IllegalLifeCycleException {
    if (contentController == null) {
      return;
    }
    // The first exception ends the loop and leaves the remaining subcomponents unchanged.
    for (Component sub : contentController.getFcSubComponents()) {
      try {
        if (start) {
          Fractal.getLifeCycleController(sub).startFc();
        } else {
          Fractal.getLifeCycleController(sub).stopFc();
        }
      } catch (NoSuchInterfaceException e) {
        throw new ChainedIllegalLifeCycleException(e, sub, e.getMessage());
      }
    }
  }
}
