/*
 * Connects CreateTaskStep2BFragment to its inflated layout and later undoes that connection. The
 * constructor assigns the fragment's four view fields from the source view. It then attaches a
 * click listener to each of the seven day buttons, which forwards the click to setDay with the
 * clicked view cast to ToggleButton. The button views are kept in fields so unbind can detach
 * those listeners later. unbind may run only once: it clears the fragment's view fields and every
 * stored listener, so the binding no longer holds the fragment's views.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class CreateTaskStep2BFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which then uses the null value to reject a second call.
   */
  private CreateTaskStep2BFragment target;

  private View view2131296471;

  private View view2131296475;

  private View view2131296476;

  private View view2131296474;

  private View view2131296470;

  private View view2131296472;

  private View view2131296473;

  public CreateTaskStep2BFragment_ViewBinding(final CreateTaskStep2BFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing from the layout or
    // has another type, so the layout and the field declarations must agree.
    target.radioTask = Utils.findRequiredViewAsType(source, R.id.taskRadioGroup, "field 'radioTask'", RadioGroup.class);
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.task_timepicker, "field 'tpTime'", TimePicker.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.TextView_Time, "field 'tvTime'", TextView.class);
    target.mEditPeriodicCount = Utils.findRequiredViewAsType(source, R.id.EditPeriodicCount, "field 'mEditPeriodicCount'", EditText.class);
    // The local view variable is reused for every button, so each value is copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'setDay'");
    view2131296471 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has finished
    // being handled, so a very quick double tap may reach setDay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ToggleButton. It fails with a message naming doClick
        // and setDay if the view has some other type.
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tuesday, "method 'setDay'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wednesday, "method 'setDay'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thursday, "method 'setDay'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_friday, "method 'setDay'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saturday, "method 'setDay'");
    view2131296472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sunday, "method 'setDay'");
    view2131296473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    CreateTaskStep2BFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment sees null in its view fields until it is bound again.
    target.radioTask = null;
    target.tpTime = null;
    target.tvTime = null;
    target.mEditPeriodicCount = null;

    // Each button's listener is removed before its field is cleared, because that listener's
    // closure holds the fragment.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
  }
}
