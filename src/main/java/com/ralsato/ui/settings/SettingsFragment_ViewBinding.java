/*
 * Connects the three fixed settings entries in a SettingsFragment view to its click handlers, then
 * disconnects them. The constructor looks up each view as required, keeps a reference to it and
 * installs a debouncing listener that calls the matching handler method. unbind clears those
 * listeners and references, and it may be called only once.
 */
package com.ralsato.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View unitsAndPushNotificationsView;
  private View profileView;
  private View contactsView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.setting_units_and_push_notifications, "method 'handleUnitsAndPushNotifications'");
    unitsAndPushNotificationsView = view;
    // A debouncing listener collapses rapid repeated taps into a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleUnitsAndPushNotifications();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_profile, "method 'handleEditMyProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleEditMyProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts, "method 'handleContacts'");
    contactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleContacts();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous class's reference to target, so the views stop
    // holding the fragment.
    unitsAndPushNotificationsView.setOnClickListener(null);
    unitsAndPushNotificationsView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    contactsView.setOnClickListener(null);
    contactsView = null;
  }
}
