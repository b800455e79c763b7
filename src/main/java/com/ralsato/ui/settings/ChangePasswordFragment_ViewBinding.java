/*
 * Wires the fragment's two password fields and toolbar from an inflated root view, and clears them
 * again on unbind. Each lookup fails with an exception if the id is absent or the view has another
 * type, so a layout missing one of these ids cannot be shown.
 */
package com.ralsato.ui.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'txtPassword'", FormEditText.class);
    target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'txtConfirmPassword'", FormEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // unbind may run only once; the next line nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.txtConfirmPassword = null;
    target.mToolbar = null;
  }
}
