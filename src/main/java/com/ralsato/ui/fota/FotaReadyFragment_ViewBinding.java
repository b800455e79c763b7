/*
 * Binds FotaReadyFragment's first text view and toolbar, and wires its ready and cancel buttons to
 * onReady and onCancel through debouncing listeners. Every lookup is required, so a layout lacking
 * any of the four ids fails at bind time. unbind clears the fields and removes both listeners, and
 * throws if called twice.
 */
package com.ralsato.ui.fota;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaReadyFragment_ViewBinding implements Unbinder {
  private FotaReadyFragment target;

  /**
   * The ready button, kept so unbind can remove its listener.
   */
  private View view2131296637;

  /**
   * The cancel button, kept for the same reason.
   */
  private View view2131296635;

  public FotaReadyFragment_ViewBinding(final FotaReadyFragment target, View source) {
    this.target = target;

    View view;
    target.txtFotaReadyText1 = Utils.findRequiredViewAsType(source, R.id.fota_ready_text1, "field 'txtFotaReadyText1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.fota_ready_btn, "method 'onReady'");
    view2131296637 = view;
    // DebouncingOnClickListener ignores a click that follows too soon after another, so a quick
    // double tap calls onReady once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReady();
      }
    });
    view = Utils.findRequiredView(source, R.id.fota_cancel_btn, "method 'onCancel'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    FotaReadyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFotaReadyText1 = null;
    target.toolbar = null;

    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
  }
}
