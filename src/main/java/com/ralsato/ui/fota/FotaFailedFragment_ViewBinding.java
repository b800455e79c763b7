/*
 * Binds FotaFailedFragment's toolbar and sends clicks on R.id.ok_btn to onOkClicked through a
 * debouncing listener; unbind clears the toolbar field and the listener. Construction fails if
 * either view is missing, and a second unbind throws.
 */
package com.ralsato.ui.fota;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaFailedFragment_ViewBinding implements Unbinder {
  private FotaFailedFragment target;

  /**
   * Kept so unbind can detach the OK button's listener.
   */
  private View view2131296841;

  public FotaFailedFragment_ViewBinding(final FotaFailedFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkClicked'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FotaFailedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind fail the check above.
    this.target = null;

    target.toolbar = null;

    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
