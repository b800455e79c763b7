/*
 * ButterKnife binding for ChildDetailsFragment: the constructor looks up the last-name field and
 * the toolbar in the given view and assigns them to the fragment, and unbind clears them again.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;

public class ChildDetailsFragment_ViewBinding implements Unbinder {
  private ChildDetailsFragment target;

  public ChildDetailsFragment_ViewBinding(ChildDetailsFragment target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view has another type; the quoted text names the field in
    // that error.
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'txtLastName'", FormEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ChildDetailsFragment target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLastName = null;
    target.toolbar = null;
  }
}
