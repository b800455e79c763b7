/*
 * Connects EnterMobileNumberFragment to its inflated view: the constructor assigns the toolbar
 * field and routes clicks on the need_help view to onNeedHelpClick through a debouncing listener,
 * and unbind undoes both.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class EnterMobileNumberFragment_ViewBinding implements Unbinder {
  private EnterMobileNumberFragment target;

  private View view7f090236;

  public EnterMobileNumberFragment_ViewBinding(final EnterMobileNumberFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.need_help, "method 'onNeedHelpClick'");
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterMobileNumberFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // The listener is removed so the view no longer holds the fragment through the anonymous
    // class.
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
  }
}
