/*
 * Butter Knife binder that sets the activity's toolbar field and sends clicks on the later button
 * to onSkipStepClick; unbind clears both and may run only once.
 */
package com.ralsato.ui.createaccount;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ConfirmWifiActivity_ViewBinding implements Unbinder {
  private ConfirmWifiActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131296699;

  @UiThread
  public ConfirmWifiActivity_ViewBinding(ConfirmWifiActivity target) {
    // Looks up views within the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmWifiActivity_ViewBinding(final ConfirmWifiActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing or of the wrong type, so a layout mismatch
    // fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.later, "method 'onSkipStepClick'");
    view2131296699 = view;
    // Debouncing drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipStepClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131296699.setOnClickListener(null);
    view2131296699 = null;
  }
}
