/*
 * Fills the index and message TextViews of a list row's ViewHolder from the row view. unbind sets
 * both fields back to null.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class PresetMessagesListFragment$ViewHolder_ViewBinding implements Unbinder {
  private PresetMessagesListFragment.ViewHolder target;

  public PresetMessagesListFragment$ViewHolder_ViewBinding(PresetMessagesListFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPresetIndex = Utils.findRequiredViewAsType(source, R.id.preset_index, "field 'tvPresetIndex'", TextView.class);
    target.tvPresetMessage = Utils.findRequiredViewAsType(source, R.id.preset_message, "field 'tvPresetMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PresetMessagesListFragment.ViewHolder target = this.target;
    // A second call to unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPresetIndex = null;
    target.tvPresetMessage = null;
  }
}
