/*
 * ButterKnife binding that wires the resend_email view to resendConfirmationEmail through a
 * debouncing click listener. unbind removes that listener and drops the references, and may be
 * called only once.
 */
package com.ralsato.ui.createaccount;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ConfirmEmailActivity_ViewBinding implements Unbinder {
  private ConfirmEmailActivity target;

  private View view7f09027f;

  public ConfirmEmailActivity_ViewBinding(ConfirmEmailActivity target) {
    // Uses the window's decor view as the root in which the button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmEmailActivity_ViewBinding(final ConfirmEmailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no resend_email view, naming the method in the message.
    view = Utils.findRequiredView(source, R.id.resend_email, "method 'resendConfirmationEmail'");
    view7f09027f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resendConfirmationEmail(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmEmailActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09027f.setOnClickListener(null);
    view7f09027f = null;
  }
}
