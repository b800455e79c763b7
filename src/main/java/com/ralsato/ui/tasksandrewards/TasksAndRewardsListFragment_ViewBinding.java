/*
 * Wires TasksAndRewardsListFragment's views for ButterKnife. It finds the toolbar and the task
 * list in the inflated layout, sends list item clicks to editTask and sends add-button clicks,
 * debounced, to handleAdd. The constructor does all the wiring. unbind undoes it once, and a
 * second call throws IllegalStateException.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class TasksAndRewardsListFragment_ViewBinding implements Unbinder {
  private TasksAndRewardsListFragment target;

  /**
   * Kept so that unbind can remove the listeners set on these views.
   */
  private View view7f0902f6;

  private View view7f0900e5;

  public TasksAndRewardsListFragment_ViewBinding(final TasksAndRewardsListFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.tasks_list, "field 'listViewTasksAndRewards' and method 'editTask'");
    target.listViewTasksAndRewards = Utils.castView(view, R.id.tasks_list, "field 'listViewTasksAndRewards'", ListView.class);
    view7f0902f6 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.editTask(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'handleAdd'");
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleAdd(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TasksAndRewardsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind hits the exception above.
    this.target = null;

    target.toolbar = null;
    target.listViewTasksAndRewards = null;

    ((AdapterView<?>) view7f0902f6).setOnItemClickListener(null);
    view7f0902f6 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
