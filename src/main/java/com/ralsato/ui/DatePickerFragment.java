/*
 * Date picker dialog that opens on today's date. When the user sets a date, it sends that date at
 * midnight to its target fragment through onActivityResult under EXTRA_DATE. The date is also kept
 * for getDate; before a date is set, it holds the moment the dialog was created.
 */
package com.ralsato.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import com.ralsato.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment
  implements DatePickerDialog.OnDateSetListener {

  public static final String EXTRA_DATE = "theDate";
  DatePickerDialog datePickerDialog;
  private Date date;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);
    date = c.getTime();

    datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
    // The dialog is passed as its own click listener, so its built-in handling (positive calls
    // onDateSet) is kept while the labels come from app resources.
    datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(R.string.dialog_ok), datePickerDialog);
    datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), datePickerDialog);

    return datePickerDialog;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int day) {
    Calendar cal = Calendar.getInstance();
    // Hours and minutes are zeroed, but seconds and milliseconds keep the current values from
    // getInstance.
    cal.set(year, month, day, 0, 0);
    date = cal.getTime();
    sendResult(DialogInterface.BUTTON_POSITIVE);
  }

  public Date getDate() {
    return date;
  }

  @SuppressWarnings("deprecation")
  private void sendResult(int resultCode) {
    if (getTargetFragment() == null) {
      return;
    }

    Intent i = new Intent();
    i.putExtra(EXTRA_DATE, date);

    // Calls the target directly with BUTTON_POSITIVE as result code; its value, -1, equals
    // Activity.RESULT_OK.
    getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
  }

  public void setButtonTexts(int btn1, int btn2) {
    // Does nothing until onCreateDialog has built the dialog.
    if (datePickerDialog != null) {
      datePickerDialog.setButton(DatePickerDialog.BUTTON_POSITIVE, getString(btn1), datePickerDialog);
      datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(btn2);
    }
  }

}
