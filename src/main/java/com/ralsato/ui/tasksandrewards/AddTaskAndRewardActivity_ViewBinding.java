/*
 * Binds the activity's toolbar when ButterKnife.bind runs in onCreate; the one-argument
 * constructor searches the window's decor view. unbind clears the target before the field, so
 * calling it a second time throws IllegalStateException instead of passing silently.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AddTaskAndRewardActivity_ViewBinding implements Unbinder {
  private AddTaskAndRewardActivity target;

  public AddTaskAndRewardActivity_ViewBinding(AddTaskAndRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTaskAndRewardActivity_ViewBinding(AddTaskAndRewardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddTaskAndRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
