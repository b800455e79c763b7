/*
 * Walks a device through an over-the-air firmware update, showing one fragment per update status
 * in R.id.fragment_container. The device arrives as a serialized intent extra and is refreshed
 * through DeviceService in loadFragment; its status picks the first screen. After that, bus events
 * drive the flow: OtaEvent.Check swaps the screen when a polled update changes, and
 * ServiceFailureEvent closes the activity. While a status counts as in progress, a Timer asks
 * OtaService.check every 30 seconds. Both the bus subscription and the timer live only between
 * onResume and onPause.
 */
package com.ralsato.ui.fota;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Ota;
import com.ralsato.service.DeviceService;
import com.ralsato.service.OtaService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.OtaEvent;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class FotaActivity extends AsyncFragmentActivity implements
    FotaReadyFragment.Callbacks,
    FotaCompleteFragment.Callbacks,
    FotaChangeLogFragment.Callbacks,
    FotaLowBatteryFragment.Callbacks,
    FotaFailedFragment.Callbacks {

  public static final String EXTRA_DEVICE = "Device";
  private static final long SCHEDULE_MS = 30000L;

  @Inject Bus bus;
  @Inject OtaService theOtaService;
  @Inject DeviceService theDeviceService;
  private Device theDevice;
  private Ota theOta;
  /**
   * Created with the activity, so it belongs to that thread's looper and gives the timer thread a
   * way back onto it.
   */
  final Handler handler = new Handler();
  /**
   * Non-null exactly while polling; startTimer and stopTimer use it as the on/off flag.
   */
  private Timer theTimer;
  private TimerTask theTask;

  @Override
  protected void loadFragment() {
    theDeviceService.getDevice(theDevice.getId());
  }

  @Subscribe
  public void onGetDevice(DeviceEvent.Get state) {
    theDevice = state.theDevice;
    int otaStatus = theDevice.getOtaStatus();
    Fragment frag = getFragment(otaStatus);
    updateTimerState(otaStatus);
    setFragment(frag);
  }

  @Subscribe
  public void onOtaStarted(OtaEvent.Start event) {
    otaInitiating();
  }

  @Override
  public void otaReady() {
    replaceFragment(FotaChangeLogFragment.newInstance(theDevice));
  }

  @Override
  public void otaChangeLogAccepted() {
    theOtaService.begin(theDevice);
  }

  @Override
  public void otaCancel() {
    finish();
  }

  @Override
  public void otaDone() {
    finish();
  }

  @Override
  public void otaLowBattery() {
    finish();
  }

  @Override
  public void otaFailed() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, so theDevice is already set when the superclass's own onCreate
    // runs.
    theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    bus.register(this);

    // The last polled update is preferred over the device's stored status, since once polling has
    // run it is the newer value.
    if(theOta != null) {
      updateTimerState(theOta.getStatus());
    } else {
      updateTimerState(theDevice.getOtaStatus());
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    bus.unregister(this);
    // stop poll service
    stopTimer();
  }

  // region POLLING

  @Subscribe
  public void onCheck(OtaEvent.Check event) {
    // if last ota and this ota status differ it will replace current ui with new one
    if (theOta == null || !theOta.equals(event.theOta)) {
      // Replaced only when the new update differs by equals, so an unchanged poll neither rebuilds
      // the screen nor touches the timer.
      theOta = event.theOta;
      Fragment fragment = getFragment(theOta.getStatus());
      // An unlisted status keeps the current screen.
      if (fragment != null) {
        replaceFragment(fragment);
      }
      updateTimerState(theOta.getStatus());
    }
  }
  // endregion

  // region ERRORS
  @Subscribe
  public void onFailure(ServiceFailureEvent event) {
    Toast.makeText(this, event.theErrors.toString(), Toast.LENGTH_LONG).show();
    finish();
  }
  // endregion

  private Fragment getFragment(int otaStatus) {
    // An unlisted status returns null. Statuses 4 and 7 share the failed screen.
    Fragment fragment = null;
    switch (otaStatus) {
      case 1:
        fragment = FotaReadyFragment.newInstance(theDevice);
        break;
      case 2:
        fragment = FotaInitiatingFragment.newInstance();
        break;
      case 5:
        fragment = FotaUpdatingFragment.newInstance();
        break;
      case 3:
        fragment = FotaLowBatteryFragment.newInstance();
        break;
      case 6:
        fragment = FotaCompleteFragment.newInstance();
        break;
      case 4:
      case 7:
        fragment = FotaFailedFragment.newInstance();
        break;
    }

    return fragment;
  }

  private void updateTimerState(int otaStatus) {
    // Statuses 2, 3 and 5 start polling and 6 and 7 stop it. Any other status, such as 1 or 4,
    // leaves the timer as it is; startTimer does nothing if a timer already runs.
    if (otaStatus == 2 || otaStatus == 3 ||
        otaStatus == 5) {
      // if in progress status start polling
      startTimer();
    } else if (otaStatus == 5 || otaStatus == 6 ||
        otaStatus == 7) {
      // if in complete, updating or failure status stop polling
      stopTimer();
    }
  }

  private void otaInitiating() {
    replaceFragment(FotaInitiatingFragment.newInstance());
    // Polling starts as soon as the update begins, without waiting for a Check event to report
    // status 2.
    startTimer();
  }

  /**
   * Initialize timer task with a handler
   */
  private void initializeTimerTask() {
    // TimerTask.run executes on the Timer's own thread, so the service call is posted to the
    // handler to run on the activity's thread.
    theTask = new TimerTask() {
      public void run() {
        // post a runnable to the handler
        handler.post(new Runnable() {
          public void run() {
            // do polling the server for status of ota
            theOtaService.check(theDevice);
          }
        });
      }
    };
  }

  private void startTimer() {
    //set a new Timer if none
    if (theTimer == null) {
      theTimer = new Timer();
      //initialize the TimerTask's job
      initializeTimerTask();
      theTimer.schedule(theTask, SCHEDULE_MS, SCHEDULE_MS);
    }
  }

  private void stopTimer() {
    //stop the timer
    if (theTimer != null) {
      // A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer builds
      // a fresh Timer and task next time.
      theTimer.cancel();
      theTimer = null;
    }
  }

  protected void replaceFragment(android.app.Fragment fragment) {
    // Nothing is added to the back stack, so Back leaves the activity instead of returning to an
    // earlier status screen.
    getFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commit();
  }


}
