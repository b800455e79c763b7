/*
 * Binds the fragment's toolbar field to the required toolbar view found under the given root view,
 * and clears that field again on unbind.
 */
package com.ralsato.ui.todos;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class TodoReviewFragment_ViewBinding implements Unbinder {
  private TodoReviewFragment target;

  public TodoReviewFragment_ViewBinding(TodoReviewFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TodoReviewFragment target = this.target;
    // Unbind works only once, because the first call nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
