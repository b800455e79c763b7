/*
 * ButterKnife binder for EnterCodeFragment: the constructor fills the title and toolbar fields and
 * attaches the help button's click handler, and unbind reverses each step.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class EnterCodeFragment_ViewBinding implements Unbinder {
  private EnterCodeFragment target;

  /**
   * Keeps the help button so unbind can remove its listener.
   */
  private View view2131296822;

  public EnterCodeFragment_ViewBinding(final EnterCodeFragment target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.enter_code_title, "field 'textTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.need_help, "method 'onNeedHelpClick'");
    view2131296822 = view;
    // The debouncing listener drops rapid repeat clicks before calling onNeedHelpClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterCodeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.toolbar = null;

    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
