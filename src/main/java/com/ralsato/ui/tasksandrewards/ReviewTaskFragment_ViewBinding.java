/*
 * Binds the review fragment's toolbar and wires its three buttons, task completed, task not
 * completed and delete, to the fragment's handler methods. Each button is kept in a field so
 * unbind can remove its listener after clearing the target. Lookups are required, so a layout
 * lacking any of these ids fails when the binding is constructed.
 */
package com.ralsato.ui.tasksandrewards;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ReviewTaskFragment_ViewBinding implements Unbinder {
  private ReviewTaskFragment target;

  /**
   * Each of these three fields keeps one wired button for unbind.
   */
  private View view7f0900de;

  private View view7f0900df;

  private View view7f0900e1;

  public ReviewTaskFragment_ViewBinding(final ReviewTaskFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.buttonTaskCompleted, "method 'handleTaskCompletedButton'");
    view7f0900de = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleTaskCompletedButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTaskNotCompleted, "method 'handleTaskNotCompletedButton'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleTaskNotCompletedButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_Delete, "method 'handleDeleteButton'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleDeleteButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing the listeners stops the buttons holding the anonymous listeners and, through them,
    // the fragment.
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
  }
}
