/*
 * Looks up the fragment's three icon buttons, the name field and the length counter in the
 * inflated root, and stores them in the fragment's fields. findRequiredViewAsType fails if a view
 * is missing or has the wrong type, so the layout must contain all five ids.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class CreateTaskStep1Fragment_ViewBinding implements Unbinder {
  private CreateTaskStep1Fragment target;

  public CreateTaskStep1Fragment_ViewBinding(CreateTaskStep1Fragment target, View source) {
    this.target = target;

    target.mTask_Icon_1 = Utils.findRequiredViewAsType(source, R.id.Task_Icon_1, "field 'mTask_Icon_1'", ImageButton.class);
    target.mTask_Icon_2 = Utils.findRequiredViewAsType(source, R.id.Task_Icon_2, "field 'mTask_Icon_2'", ImageButton.class);
    target.mTask_Icon_3 = Utils.findRequiredViewAsType(source, R.id.Task_Icon_3, "field 'mTask_Icon_3'", ImageButton.class);
    target.taskNameDescription = Utils.findRequiredViewAsType(source, R.id.Edit_Task_Name_Description, "field 'taskNameDescription'", FormEditText.class);
    target.tvNameLength = Utils.findRequiredViewAsType(source, R.id.TextView_Name_length, "field 'tvNameLength'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateTaskStep1Fragment target = this.target;
    // Clears the target first, so a second unbind throws. It then nulls all five view fields so
    // the fragment drops its references to the old view tree.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTask_Icon_1 = null;
    target.mTask_Icon_2 = null;
    target.mTask_Icon_3 = null;
    target.taskNameDescription = null;
    target.tvNameLength = null;
  }
}
