/*
 * Builds the alarm edit screen from the Alarm serialized into its launching intent and answers the
 * fragment's outcome callbacks with toasts. A successful save or delete closes the screen, a
 * failure leaves it open for another try, and cancel simply finishes.
 */
package com.ralsato.ui.alarms;

import android.app.Fragment;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.model.Alarm;
import com.ralsato.ui.SingleFragmentActivity;

public class AlarmEditActivity extends SingleFragmentActivity implements AlarmFragment.Callbacks {

  public static final String EXTRA_ALARM = "alarm";

  @Override protected Fragment createFragment() {
    // The launcher must put the alarm under EXTRA_ALARM; getSerializableExtra returns null when
    // the extra is absent.
    Alarm theAlarm = (Alarm) this.getIntent().getSerializableExtra(EXTRA_ALARM);
    return AlarmFragment.newInstance(theAlarm);
  }

  @Override public void onSaveComplete() {
    Toast.makeText(this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();
    this.finish();
  }

  @Override
  public void onSaveFailed() {
    Toast.makeText(this, getString(R.string.save_failed, "alarm"), Toast.LENGTH_LONG).show();
  }

  @Override
  public void onDeleteComplete() {
    Toast.makeText(this, getString(R.string.alarm_deleted, "alarm"), Toast.LENGTH_SHORT).show();
    this.finish();
  }

  @Override
  public void onDeleteFailed() {
    Toast.makeText(this, getString(R.string.contact_delete_failed, "alarm"), Toast.LENGTH_LONG).show();
  }

  @Override public void onCancel() {
    finish();
  }

}
