/*
 * Wires the school-mode editing fragment to its inflated layout. The constructor looks up each
 * required view, stores it in the fragment's fields, and attaches listeners that forward delete
 * clicks, type selections and weekday toggles to the fragment's handler methods. Each view that
 * gets a listener is also kept in a field here, so unbind can detach that listener later. The
 * constructor runs once with the fragment's root view, and unbind may be called only once
 * afterwards; a second call throws.
 */
package com.ralsato.ui.schoolmode;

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

public class SchoolModeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and whose handlers receive the events. It is set to null by
   * unbind, which is how a repeated unbind is detected.
   */
  private SchoolModeFragment target;

  /**
   * Holds the delete button so unbind can remove its click listener. The view fields below do the
   * same for the type spinner and the seven weekday buttons.
   */
  private View view7f09029b;

  private View view7f0902a2;

  private View view7f0900d7;

  private View view7f0900db;

  private View view7f0900dc;

  private View view7f0900da;

  private View view7f0900d6;

  private View view7f0900d8;

  private View view7f0900d9;

  /**
   * Each lookup throws if the id is absent from source, and the typed lookups also throw if the
   * view is of another class. A layout missing any of these views therefore fails here rather than
   * later in a handler. The local view is reused for every view that needs both a field and a
   * listener.
   */
  public SchoolModeFragment_ViewBinding(final SchoolModeFragment target, View source) {
    this.target = target;

    View view;
    target.textSchoolModeName = Utils.findRequiredViewAsType(source, R.id.school_mode_name, "field 'textSchoolModeName'", FormEditText.class);
    target.switchEnabledSchoolMode = Utils.findRequiredViewAsType(source, R.id.school_mode_enabled, "field 'switchEnabledSchoolMode'", Switch.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
    // The delete button is fetched once as a plain View and then cast for the field, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.school_mode_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, R.id.school_mode_delete, "field 'btnDelete'", Button.class);
    view7f09029b = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick burst of taps does not
    // call handleDeleteButton for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleDeleteButton();
      }
    });
    target.tpStartTime = Utils.findRequiredViewAsType(source, R.id.school_mode_start_timepicker, "field 'tpStartTime'", TimePicker.class);
    target.tpEndTime = Utils.findRequiredViewAsType(source, R.id.school_mode_end_timepicker, "field 'tpEndTime'", TimePicker.class);
    target.schoolModeDays = Utils.findRequiredViewAsType(source, R.id.school_mode_days, "field 'schoolModeDays'", LinearLayout.class);
    // Only the chosen row index reaches the fragment, not the row's value; position 0 is the first
    // entry of the spinner's adapter.
    view = Utils.findRequiredView(source, R.id.school_mode_type, "field 'spinnerSchoolModeType' and method 'handleSchoolModeTypeSelected'");
    target.spinnerSchoolModeType = Utils.castView(view, R.id.school_mode_type, "field 'spinnerSchoolModeType'", Spinner.class);
    view7f0902a2 = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.handleSchoolModeTypeSelected(position);
      }

      // Clearing the selection is ignored, so the fragment keeps the last type it was given.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The seven weekday buttons are listened to but not stored on the fragment, and all of them
    // call the same setDay. castParam passes the clicked view as a ToggleButton and throws if it
    // is of another type, so setDay has to tell the days apart from the button it receives.
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'setDay'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuesday, "method 'setDay'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wednesday, "method 'setDay'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thursday, "method 'setDay'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friday, "method 'setDay'");
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturday, "method 'setDay'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunday, "method 'setDay'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDay(Utils.castParam(v, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
  }

  /**
   * Copies target and clears it before anything else, so a second call finds null and throws
   * instead of touching the views again.
   */
  @Override
  public void unbind() {
    SchoolModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields, so the fragment no longer keeps the views of this layout
    // reachable through them.
    target.textSchoolModeName = null;
    target.switchEnabledSchoolMode = null;
    target.deviceContainer = null;
    target.btnDelete = null;
    target.tpStartTime = null;
    target.tpEndTime = null;
    target.schoolModeDays = null;
    target.spinnerSchoolModeType = null;
    target.toolbar = null;

    // Each listener is removed and its view field cleared, so the views no longer hold callbacks
    // into the fragment.
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    ((AdapterView<?>) view7f0902a2).setOnItemSelectedListener(null);
    view7f0902a2 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
