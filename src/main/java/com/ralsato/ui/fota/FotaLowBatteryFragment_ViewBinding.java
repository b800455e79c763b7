/*
 * Binds FotaLowBatteryFragment's toolbar and sends clicks on R.id.ok_btn to onOkButtonClick
 * through a debouncing listener; unbind undoes both. A missing view makes construction throw, and
 * unbind works only once.
 */
package com.ralsato.ui.fota;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaLowBatteryFragment_ViewBinding implements Unbinder {
  private FotaLowBatteryFragment target;

  /**
   * Held so unbind can detach the OK button's listener.
   */
  private View view2131296841;

  public FotaLowBatteryFragment_ViewBinding(final FotaLowBatteryFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The quoted method name only labels the error thrown when R.id.ok_btn is not in the layout.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onOkButtonClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FotaLowBatteryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131296841.setOnClickListener(null);
    view2131296841 = null;
  }
}
