/*
 * Connects AddTodoFragment to its inflated layout. The constructor finds each view by id in the
 * given root, checks and casts its type and stores it in the matching fragment field. It also
 * attaches click listeners that forward to the fragment's handlers for the rewards switch, the two
 * task-type radio buttons and the seven day toggles. Each view with a listener is kept in a field
 * of its own so unbind can later detach it. unbind clears the fragment's view fields and those
 * listeners, and may run only once.
 */
package com.ralsato.ui.todos;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class AddTodoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private AddTodoFragment target;

  /**
   * Each of these fields holds one view that has a click listener, so unbind can remove it.
   */
  private View view2131297072;

  private View view2131296894;

  private View view2131296301;

  private View view2131296471;

  private View view2131296475;

  private View view2131296476;

  private View view2131296474;

  private View view2131296470;

  private View view2131296472;

  private View view2131296473;

  public AddTodoFragment_ViewBinding(final AddTodoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view has another type,
    // so layout and field types must agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.taskName = Utils.findRequiredViewAsType(source, R.id.todo_name, "field 'taskName'", FormEditText.class);
    target.tpTime = Utils.findRequiredViewAsType(source, R.id.todo_timepicker, "field 'tpTime'", TimePicker.class);
    target.radioTask = Utils.findRequiredViewAsType(source, R.id.todoRadioGroup, "field 'radioTask'", RadioGroup.class);
    target.linearLayoutOneTimeTask = Utils.findRequiredViewAsType(source, R.id.layoutOneTimeTask, "field 'linearLayoutOneTimeTask'", LinearLayout.class);
    target.linearLayoutRepeatTask = Utils.findRequiredViewAsType(source, R.id.layoutRepeatTask, "field 'linearLayoutRepeatTask'", LinearLayout.class);
    target.todoDays = Utils.findRequiredViewAsType(source, R.id.todo_days, "field 'todoDays'", LinearLayout.class);
    target.layout_rewards_container = Utils.findRequiredViewAsType(source, R.id.layout_rewards_container, "field 'layout_rewards_container'", LinearLayout.class);
    target.edittextDoneTimes = Utils.findRequiredViewAsType(source, R.id.edittextDoneTimes, "field 'edittextDoneTimes'", FormEditText.class);
    // The rewards switch is both a field and a click target, so it is looked up once, then cast
    // for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.todo_rewards_enabled, "field 'switchRewards' and method 'RewardsOnClick'");
    target.switchRewards = Utils.castView(view, R.id.todo_rewards_enabled, "field 'switchRewards'", Switch.class);
    view2131297072 = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // double tap calls RewardsOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RewardsOnClick();
      }
    });
    target.rewards_text = Utils.findRequiredViewAsType(source, R.id.rewards_text, "field 'rewards_text'", EditText.class);
    target.layoutDoneTimes = Utils.findRequiredViewAsType(source, R.id.layoutDoneTimes, "field 'layoutDoneTimes'", RelativeLayout.class);
    target.linearLayoutTodo = Utils.findRequiredViewAsType(source, R.id.todo_container, "field 'linearLayoutTodo'", LinearLayout.class);
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.todo_active, "field 'switchActive'", Switch.class);
    // Only a plain View is needed here, so no type check is made.
    target.viewProgressIndicator = Utils.findRequiredView(source, R.id.rl_progress, "field 'viewProgressIndicator'");
    // The radio buttons have no field; they are looked up only to receive a listener.
    view = Utils.findRequiredView(source, R.id.repeatTaskRadioButton, "method 'RepeatTaskClick'");
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RepeatTaskClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.OneTimeTaskRadioButton, "method 'OneTimeTaskClick'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OneTimeTaskClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_monday, "method 'setDay'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ToggleButton for setDay and throws if it is another
        // type.
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    // Each remaining day button is wired the same way, so all seven toggles share setDay.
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
    AddTodoFragment target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the old view hierarchy.
    target.toolbar = null;
    target.taskName = null;
    target.tpTime = null;
    target.radioTask = null;
    target.linearLayoutOneTimeTask = null;
    target.linearLayoutRepeatTask = null;
    target.todoDays = null;
    target.layout_rewards_container = null;
    target.edittextDoneTimes = null;
    target.switchRewards = null;
    target.rewards_text = null;
    target.layoutDoneTimes = null;
    target.linearLayoutTodo = null;
    target.switchActive = null;
    target.viewProgressIndicator = null;

    // Listeners are removed and the held views released, so those views no longer call into the
    // fragment.
    view2131297072.setOnClickListener(null);
    view2131297072 = null;
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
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
