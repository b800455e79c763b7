/*
 * Binds FotaCompleteFragment's toolbar and sends clicks on the OK button to onOkay through a
 * debouncing listener; unbind clears both. Construction fails when a required view is missing, and
 * unbind may run only once.
 */
package com.ralsato.ui.fota;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaCompleteFragment_ViewBinding implements Unbinder {
  private FotaCompleteFragment target;

  /**
   * Held so unbind can remove the OK button's listener.
   */
  private View view2131296636;

  public FotaCompleteFragment_ViewBinding(final FotaCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fota_complete_ok_btn, "method 'onOkay'");
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkay();
      }
    });
  }

  @Override
  public void unbind() {
    FotaCompleteFragment target = this.target;
    // target doubles as the bound flag: null means the bindings are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131296636.setOnClickListener(null);
    view2131296636 = null;
  }
}
