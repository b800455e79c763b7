/*
 * Binds the settings fragment's views. The constructor looks up each view ID in the inflated
 * layout and assigns it, cast to the expected widget type, to the matching field of the fragment.
 * unbind sets every one of those fields back to null and drops the reference to the fragment.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AppSettingsFragment_ViewBinding implements Unbinder {
  private AppSettingsFragment target;

  public AppSettingsFragment_ViewBinding(AppSettingsFragment target, View source) {
    this.target = target;

    // If the ID is missing or has another type, the call throws, and the quoted field name is used
    // in the message.
    target.btnMetric = Utils.findRequiredViewAsType(source, R.id.metric, "field 'btnMetric'", RadioButton.class);
    target.btnImperial = Utils.findRequiredViewAsType(source, R.id.imperial, "field 'btnImperial'", RadioButton.class);
    target.btnExitsAndEntries = Utils.findRequiredViewAsType(source, R.id.exits_and_entries, "field 'btnExitsAndEntries'", Switch.class);
    target.btnLostConnection = Utils.findRequiredViewAsType(source, R.id.lost_connection, "field 'btnLostConnection'", Switch.class);
    target.btnLowBattery = Utils.findRequiredViewAsType(source, R.id.low_battery, "field 'btnLowBattery'", Switch.class);
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'languageSpinner'", Spinner.class);
    target.timeFormatRadioGroup = Utils.findRequiredViewAsType(source, R.id.time_format_radio_group, "field 'timeFormatRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A second unbind call throws, because the first cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the clean-up runs at most once.
    this.target = null;

    target.btnMetric = null;
    target.btnImperial = null;
    target.btnExitsAndEntries = null;
    target.btnLostConnection = null;
    target.btnLowBattery = null;
    target.languageSpinner = null;
    target.timeFormatRadioGroup = null;
  }
}
