/*
 * Connects FotaChangeLogFragment's fields and buttons to the views of its inflated layout, and
 * undoes that on unbind. The constructor looks up four views and two buttons by id and fails if
 * any is missing. It wires the cancel and continue buttons to onCancel and onContinue through
 * debouncing listeners. unbind clears the fields and listeners and can be called only once.
 */
package com.ralsato.ui.fota;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class FotaChangeLogFragment_ViewBinding implements Unbinder {
  private FotaChangeLogFragment target;

  /**
   * Kept only so unbind can detach the cancel button's listener.
   */
  private View view2131296466;

  private View view2131296467;

  public FotaChangeLogFragment_ViewBinding(final FotaChangeLogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.txtVersionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'txtVersionInfo'", TextView.class);
    target.layoutChangeLog = Utils.findRequiredViewAsType(source, R.id.changelog_items_wrapper, "field 'layoutChangeLog'", LinearLayout.class);
    target.progressIndicator = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'progressIndicator'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinue'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  public void unbind() {
    FotaChangeLogFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersionInfo = null;
    target.layoutChangeLog = null;
    target.progressIndicator = null;
    target.toolbar = null;

    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
