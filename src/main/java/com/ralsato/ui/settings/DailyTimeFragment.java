/*
 * Shows a dialog with two time pickers for a daily from–to range and reports the chosen hours and
 * minutes back to the target fragment through onActivityResult. Start values come from the
 * arguments bundle under the same four keys that carry the result, so a caller can pass a previous
 * result back in.
 */
package com.ralsato.ui.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TimePicker;

import com.ralsato.R;

public class DailyTimeFragment extends DialogFragment {
  public static final String EXTRA_TIME_HOURS_FROM = "theTimeHoursFrom";
  public static final String EXTRA_TIME_MINUTES_FROM = "theTimeMinutesFrom";
  public static final String EXTRA_TIME_HOURS_TO = "theTimeHoursTo";
  public static final String EXTRA_TIME_MINUTES_TO = "theTimeMinutesTo";

  private TimePicker mtpFrom;
  private TimePicker mtpTo;

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getString(R.string.watch_setting_daytime_title));
    View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dailytime_dialog, null);
    builder.setView(v);
    builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        sendResult(Activity.RESULT_OK);
      }
    });
    builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        sendResult(Activity.RESULT_CANCELED);
        dialog.dismiss();
      }
    });
    mtpFrom = (TimePicker) v.findViewById(R.id.timePickerFrom);
    mtpTo = (TimePicker) v.findViewById(R.id.timePickerTo);
    // An arguments bundle is required; a missing key falls back to 7:00 for the start and 19:00
    // for the end.
    int hfrom = getArguments().getInt(EXTRA_TIME_HOURS_FROM, 7);
    int mfrom = getArguments().getInt(EXTRA_TIME_MINUTES_FROM, 0);
    int hto = getArguments().getInt(EXTRA_TIME_HOURS_TO, 19);
    int mto = getArguments().getInt(EXTRA_TIME_MINUTES_TO, 0);
    mtpFrom.setHour(hfrom);
    mtpFrom.setMinute(mfrom);
    mtpTo.setHour(hto);
    mtpTo.setMinute(mto);

    return builder.create();
  }

  /**
   * Without a target fragment the result is dropped. OK and Cancel both send the current picker
   * values, and only the result code tells them apart, so the receiver has to check it.
   */
  private void sendResult(int resultCode) {
    if (getTargetFragment() == null) {
      return;
    }

    Intent i = new Intent();
    i.putExtra(EXTRA_TIME_HOURS_FROM, mtpFrom.getHour());
    i.putExtra(EXTRA_TIME_MINUTES_FROM, mtpFrom.getMinute());
    i.putExtra(EXTRA_TIME_HOURS_TO, mtpTo.getHour());
    i.putExtra(EXTRA_TIME_MINUTES_TO, mtpTo.getMinute());

    getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
  }
}
