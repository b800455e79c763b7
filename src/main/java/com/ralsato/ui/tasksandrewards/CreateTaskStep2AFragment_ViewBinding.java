/*
 * Looks up CreateTaskStep2AFragment's time and date pickers and their labels and stores them in
 * its fields, then clears them in unbind. It adds no listeners, so unbinding only clears fields.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

/**
 * Binds CreateTaskStep2AFragment's date and time views.
 */
public class CreateTaskStep2AFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind.
   */
  private CreateTaskStep2AFragment target;

  /**
   * Each lookup throws straight away if the id is absent or the view has another type; the quoted
   * field name appears only in that error.
   */
  public CreateTaskStep2AFragment_ViewBinding(CreateTaskStep2AFragment target, View source) {
    this.target = target;
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.task_timepicker, "field 'tpTime'", TimePicker.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.TextView_Time, "field 'tvTime'", TextView.class);
    target.tpDate = Utils.findRequiredViewAsType(source, R.id.task_datepicker, "field 'tpDate'", DatePicker.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.TextView_Date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tpTime = null;
    target.tvTime = null;
    target.tpDate = null;
    target.tvDate = null;
    // Cleared last, after the fragment's fields, which marks the bindings as cleared.
    target = null;
  }
}
