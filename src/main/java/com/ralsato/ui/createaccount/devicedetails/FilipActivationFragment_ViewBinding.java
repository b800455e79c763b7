/*
 * Assigns the two TextView fields of FilipActivationFragment from the inflated view, failing
 * through Utils.findRequiredViewAsType when a view is absent or of another type, and clears them
 * again in unbind.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FilipActivationFragment_ViewBinding implements Unbinder {
  private FilipActivationFragment target;

  public FilipActivationFragment_ViewBinding(FilipActivationFragment target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.activation_title, "field 'textTitle'", TextView.class);
    target.activationDesc = Utils.findRequiredViewAsType(source, R.id.continueToProfile, "field 'activationDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    FilipActivationFragment target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.activationDesc = null;
  }
}
