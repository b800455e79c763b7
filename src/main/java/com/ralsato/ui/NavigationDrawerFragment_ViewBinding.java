/*
 * ButterKnife view binding for NavigationDrawerFragment. The constructor looks up the required
 * device container and seven clickable views in the fragment's root view. Each clickable view gets
 * a debouncing listener that calls the matching handler method on the fragment. unbind reverses
 * this by clearing the fragment's bound field, removing every listener and dropping every stored
 * view.
 */
package com.ralsato.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {

  /**
   * target doubles as the bound flag; unbind sets it to null.
   */
  private NavigationDrawerFragment target;

  /**
   * The seven view fields keep each clickable view so unbind can remove its listener.
   */
  private View view2131296805;
  private View view2131296802;
  private View view2131296807;
  private View view2131296806;
  private View view2131296801;
  private View view2131296808;
  private View view2131296804;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a LinearLayout; the quoted text names the field in
    // the error message.
    target.devicesLayout = Utils.findRequiredViewAsType(source, R.id.nav_drawer_devices, "field 'devicesLayout'", LinearLayout.class);
    // Throws if the view is missing. DebouncingOnClickListener drops a click that arrives while an
    // earlier click is still being debounced.
    view = Utils.findRequiredView(source, R.id.nav_drawer_map, "method 'handleMap'");
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_contacts, "method 'handleContacts'");
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleContacts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_safezones, "method 'handleSafeZones'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleSafeZones();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_my_account, "method 'handleMyAccount'");
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleMyAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_add, "method 'handleAddDevice'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleAddDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_support, "method 'handleSupport'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_drawer_logout, "method 'handleLogout'");
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.handleLogout();
      }
    });
  }

  @Override public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devicesLayout = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
