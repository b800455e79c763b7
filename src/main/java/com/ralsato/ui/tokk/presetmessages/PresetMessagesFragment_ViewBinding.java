/*
 * Binds the toolbar, spinner, text field and delete button of PresetMessagesFragment from its
 * inflated layout. It also routes clicks on the delete button to handleDeleteButton. unbind
 * reverses every assignment and detaches the listener. A second call to unbind throws.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class PresetMessagesFragment_ViewBinding implements Unbinder {
  private PresetMessagesFragment target;

  /**
   * Holds the delete button so that unbind can remove its click listener.
   */
  private View view2131296872;

  public PresetMessagesFragment_ViewBinding(final PresetMessagesFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
    target.editTxtMessage = Utils.findRequiredViewAsType(source, R.id.edPresetMessage, "field 'editTxtMessage'", EditText.class);
    // The delete view is looked up once and used for both the field and the click handler. The
    // lookup fails if the layout lacks the view.
    view = Utils.findRequiredView(source, R.id.preset_message_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, R.id.preset_message_delete, "field 'btnDelete'", Button.class);
    view2131296872 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so fast
    // taps do not send several delete requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleDeleteButton();
      }
    });
  }

  @Override
  public void unbind() {
    PresetMessagesFragment target = this.target;
    // The target is cleared first, so any later call to unbind fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activitySpinner = null;
    target.editTxtMessage = null;
    target.btnDelete = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
