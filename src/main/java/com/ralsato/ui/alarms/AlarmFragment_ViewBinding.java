/*
 * Connects the views of an inflated alarm-editing layout to an AlarmFragment: it fills the
 * fragment's view fields and routes the delete button, the alarm-type spinner and seven day
 * toggles to the fragment's handler methods. The constructor does all lookups and listener wiring
 * in one pass over the source view. unbind undoes both halves: it clears the fragment's fields,
 * then detaches every listener it set. A second unbind throws, because the cleared target is the
 * marker that unbinding already happened.
 */
package com.ralsato.ui.alarms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is what makes a repeated unbind fail
   * fast.
   */
  private AlarmFragment target;

  /**
   * Each listener-bearing view is kept here only so unbind can detach its listener. The day
   * buttons have no field on the fragment, so these references are the only way back to them.
   */
  private View btnDeleteView;

  private View spinnerAlarmTypeView;

  private View mondayView;

  private View tuesdayView;

  private View wednesdayView;

  private View thursdayView;

  private View fridayView;

  private View saturdayView;

  private View sundayView;

  public AlarmFragment_ViewBinding(final AlarmFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has a different type. The quoted
    // string names the member in that error message.
    target.textAlarmName = Utils.findRequiredViewAsType(source, R.id.alarm_name, "field 'textAlarmName'", FormEditText.class);
    target.switchEnabledAlarm = Utils.findRequiredViewAsType(source, R.id.alarm_enabled, "field 'switchEnabledAlarm'", Switch.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
    View view;
    // The view is looked up once and then cast, because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.alarm_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, R.id.alarm_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps does not run the
    // delete handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleDeleteButton();
      }
    });
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.alarm_timepicker, "field 'tpTime'", TimePicker.class);
    target.alarmDays = Utils.findRequiredViewAsType(source, R.id.alarm_days, "field 'alarmDays'", LinearLayout.class);
    // The spinner reports the selected index. onNothingSelected is left empty, so clearing the
    // selection changes nothing.
    view = Utils.findRequiredView(source, R.id.alarm_type, "field 'spinnerAlarmType' and method 'handleAlarmTypeSelected'");
    target.spinnerAlarmType = Utils.castView(view, R.id.alarm_type, "field 'spinnerAlarmType'", Spinner.class);
    spinnerAlarmTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View selected, int position, long id) {
        target.handleAlarmTypeSelected(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // All seven day buttons share setDay. Each handler passes the clicked view itself, so setDay
    // tells the days apart by the ToggleButton it receives, not by which listener fired.
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'setDay'");
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to ToggleButton and throws a descriptive error naming
        // doClick and setDay if the view is some other type.
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuesday, "method 'setDay'");
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wednesday, "method 'setDay'");
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thursday, "method 'setDay'");
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friday, "method 'setDay'");
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturday, "method 'setDay'");
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunday, "method 'setDay'");
    sundayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setDay(Utils.castParam(clicked, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and then nulled before any clearing, so a later unbind call
    // sees null and throws.
    AlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding views after its layout is gone.
    target.textAlarmName = null;
    target.switchEnabledAlarm = null;
    target.deviceContainer = null;
    target.btnDelete = null;
    target.tpTime = null;
    target.alarmDays = null;
    target.spinnerAlarmType = null;
    target.toolbar = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding can no longer call back into the fragment.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    ((AdapterView<?>) spinnerAlarmTypeView).setOnItemSelectedListener(null);
    spinnerAlarmTypeView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
    sundayView.setOnClickListener(null);
    sundayView = null;
  }
}
