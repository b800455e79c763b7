/*
 * Connects WatchSettingsFragment to its layout. The constructor writes each found view into the
 * fragment's fields, then adds click and checked-change listeners that call the fragment's
 * handlers. unbind undoes this in reverse: it removes the listeners first, then clears the view
 * fields. Because both steps go through target, unbind may run only once, after the constructor.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.sevenheaven.segmentcontrol.SegmentControl;

/**
 * Binds WatchSettingsFragment's views, its clicks and its switches' checked changes.
 */
public class WatchSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  private WatchSettingsFragment target;

  /**
   * Has no matching fragment field and is kept only so unbind can remove its click listener.
   */
  private View viewLayoutLanguage;

  /**
   * Like viewLayoutLanguage, held only so unbind can detach its listener.
   */
  private View viewLayoutDailyFromTo;

  /**
   * Each lookup throws at once if the id is missing from the layout or has another type. The
   * quoted text only names the field or method in that error message.
   */
  public WatchSettingsFragment_ViewBinding(final WatchSettingsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.buttonAutomaticUpdates = Utils.findRequiredViewAsType(source, R.id.automatic_updates, "field 'buttonAutomaticUpdates'", Switch.class);
    target.segmentControlUpdateFrequency = Utils.findRequiredViewAsType(source, R.id.automatic_updates_frequency, "field 'segmentControlUpdateFrequency'", SegmentControl.class);
    target.buttonDaytimeOnly = Utils.findRequiredViewAsType(source, R.id.daytime_only, "field 'buttonDaytimeOnly'", Switch.class);
    target.buttonMuteRinger = Utils.findRequiredViewAsType(source, R.id.mute_ringer, "field 'buttonMuteRinger'", Switch.class);
    target.buttonTurboMode = Utils.findRequiredViewAsType(source, R.id.turbo_mode, "field 'buttonTurboMode'", Switch.class);
    target.buttonTurnFilipOff = Utils.findRequiredViewAsType(source, R.id.turn_filip_off, "field 'buttonTurnFilipOff'", LinearLayout.class);
    target.textDailyFromTo = Utils.findRequiredViewAsType(source, R.id.textviewDailyFromTo, "field 'textDailyFromTo'", TextView.class);
    target.textImei = Utils.findRequiredViewAsType(source, R.id.text_imei, "field 'textImei'", TextView.class);
    target.textLanguage = Utils.findRequiredViewAsType(source, R.id.language, "field 'textLanguage'", TextView.class);
    target.textFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.firmware_version, "field 'textFirmwareVersion'", TextView.class);
    target.textFirmwareVersionLabel = Utils.findRequiredViewAsType(source, R.id.firmware_version_text, "field 'textFirmwareVersionLabel'", TextView.class);
    target.textGuest = Utils.findRequiredViewAsType(source, R.id.text_warning_guest, "field 'textGuest'", TextView.class);
    target.turnOffTextView = Utils.findRequiredViewAsType(source, R.id.watch_settings_turn_off_label_tv, "field 'turnOffTextView'", TextView.class);
    target.btnFactoryReset = Utils.findRequiredViewAsType(source, R.id.btn_factory_reset, "field 'btnFactoryReset'", LinearLayout.class);

    // Debouncing makes a quick double tap call the handler only once.
    target.buttonTurnFilipOff.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleTurnFilipOff();
      }
    });
    target.btnFactoryReset.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleFactoryReset();
      }
    });
    // A click-only view; the description names the handler so a missing id is reported against it.
    viewLayoutLanguage = Utils.findRequiredView(source, R.id.layoutLanguage, "method 'handleChangeLanguage'");
    viewLayoutLanguage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleChangeLanguage();
      }
    });
    viewLayoutDailyFromTo = Utils.findRequiredView(source, R.id.layoutDailyFromTo, "method 'DailyTimeClicked'");
    viewLayoutDailyFromTo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DailyTimeClicked();
      }
    });
    // Both handlers run in this order and get the new checked state. CompoundButton also calls
    // this listener on a programmatic setChecked that changes state, so code that sets the switch
    // will trigger these handlers too.
    target.buttonAutomaticUpdates.setOnCheckedChangeListener((CompoundButton p0, boolean p1) -> {
      target.handleOnClickAutomaticUpdates();
      target.onAutomaticUpdates(p1);
    });
    // The three switches below each pass only the new checked value to their handler.
    target.buttonDaytimeOnly.setOnCheckedChangeListener((p0, p1) -> target.onDayTimeOnly(p1));
    target.buttonMuteRinger.setOnCheckedChangeListener((p0, p1) -> target.onMuteRinger(p1));
    target.buttonTurboMode.setOnCheckedChangeListener((p0, p1) -> target.onTurboMode(p1));
  }

  @Override
  public void unbind() {
    WatchSettingsFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are removed, so a failure later in unbind still counts the
    // bindings as gone.
    this.target = null;

    // Listeners are removed while the view fields are still set, because they are reached through
    // those fields.
    target.buttonTurnFilipOff.setOnClickListener(null);
    target.btnFactoryReset.setOnClickListener(null);
    viewLayoutLanguage.setOnClickListener(null);
    viewLayoutLanguage = null;
    viewLayoutDailyFromTo.setOnClickListener(null);
    viewLayoutDailyFromTo = null;
    target.buttonAutomaticUpdates.setOnCheckedChangeListener(null);
    target.buttonDaytimeOnly.setOnCheckedChangeListener(null);
    target.buttonMuteRinger.setOnCheckedChangeListener(null);
    target.buttonTurboMode.setOnCheckedChangeListener(null);

    // With these cleared, the fragment keeps no view references after the binding is undone.
    target.toolbar = null;
    target.buttonAutomaticUpdates = null;
    target.segmentControlUpdateFrequency = null;
    target.buttonDaytimeOnly = null;
    target.buttonMuteRinger = null;
    target.buttonTurboMode = null;
    target.buttonTurnFilipOff = null;
    target.textDailyFromTo = null;
    target.textImei = null;
    target.textLanguage = null;
    target.textFirmwareVersion = null;
    target.textFirmwareVersionLabel = null;
    target.textGuest = null;
    target.turnOffTextView = null;
    target.btnFactoryReset = null;
  }
}
