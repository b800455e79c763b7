/*
 * Hosts the alarm list and turns its add and edit callbacks into a launch of AlarmEditActivity.
 * The alarm travels as an intent extra: adding sends a fresh Alarm and editing sends the one the
 * user picked.
 */
package com.ralsato.ui.alarms;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Alarm;
import com.ralsato.ui.SingleFragmentActivity;

public class AlarmActivity extends SingleFragmentActivity implements AlarmListFragment.Callbacks {

  public static String ARG_DEVICE = "device.alarms";

  @Override protected Fragment createFragment() {
    return AlarmListFragment.newInstance();
  }

  @Override public void addAlarm() {
    this.startAlarmActivity(new Alarm());
  }

  @Override public void editAlarm(Alarm alarm) {
    this.startAlarmActivity(alarm);
  }

  private void startAlarmActivity(Alarm theAlarm) {
    this.startActivity(new Intent(this, AlarmEditActivity.class).putExtra(AlarmEditActivity.EXTRA_ALARM, theAlarm));
  }

}
