/*
 * Connects a MapActivity to its layout: fields on the activity are set to views looked up by
 * resource id, and click or touch listeners are attached that call the activity's handler methods.
 * Each lookup is required, so a missing view or one of the wrong type makes binding fail with an
 * exception instead of leaving a null field. Five views that carry listeners are also kept in
 * fields here, so that unbind can detach them after the activity's fields are cleared. unbind may
 * run only once, and a second call throws.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.R;
import com.slidinglayer.SlidingLayer;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as already
   * released.
   */
  private MapActivity target;

  /**
   * This and the four view fields below keep only the views that got a listener, so unbind can
   * remove those listeners later.
   */
  private View view7f0901eb;

  private View view7f0900e9;

  private View view7f090264;

  private View view7f0900e8;

  private View view7f090279;

  public MapActivity_ViewBinding(MapActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.statusCardLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer_profile, "field 'statusCardLayer'", SlidingLayer.class);
    // The description string is used only in the exception message when the view is missing; the
    // found view is then cast and typed separately.
    view = Utils.findRequiredView(source, R.id.map_mask, "field 'layoutMapMask' and method 'onMapMaskClick'");
    target.layoutMapMask = Utils.castView(view, R.id.map_mask, "field 'layoutMapMask'", FrameLayout.class);
    view7f0901eb = view;
    // Debounced listeners ignore a click that arrives too soon after another debounced click, so
    // quick repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapMaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_map_menu, "field 'buttonMapMenu' and method 'onMapMenu'");
    target.buttonMapMenu = Utils.castView(view, R.id.button_map_menu, "field 'buttonMapMenu'", ImageButton.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMapMenu();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.switchMyLocation = Utils.findRequiredViewAsType(source, R.id.setting_my_location, "field 'switchMyLocation'", Switch.class);
    target.switchSatellite = Utils.findRequiredViewAsType(source, R.id.setting_satellite, "field 'switchSatellite'", Switch.class);
    target.textRefreshDevices = Utils.findRequiredViewAsType(source, R.id.refresh_devices, "field 'textRefreshDevices'", TextView.class);
    target.textRefreshDevicesIv = Utils.findRequiredViewAsType(source, R.id.refresh_devices_icon, "field 'textRefreshDevicesIv'", ImageView.class);
    target.layoutMapMenuDevices = Utils.findRequiredViewAsType(source, R.id.map_menu_devices_container, "field 'layoutMapMenuDevices'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.popup_menu, "field 'popupMenu' and method 'onMenuClicked'");
    target.popupMenu = Utils.castView(view, R.id.popup_menu, "field 'popupMenu'", LinearLayout.class);
    view7f090264 = view;
    // Unlike the other views, this one uses a plain touch listener: it runs for every MotionEvent
    // (down, move, up), and the handler's boolean result decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_map_locate, "field 'locateButton' and method 'onLocateUser'");
    target.locateButton = Utils.castView(view, R.id.button_map_locate, "field 'locateButton'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocateUser();
      }
    });
    // The view is bound for its click handler only and has no field on the activity, so this field
    // holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.refresh_layout, "method 'onRefreshClicked'");
    view7f090279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClicked();
      }
    });
    // Both drawables are loaded from the layout's context; unbind does not clear them.
    Context context = source.getContext();
    target.startRefreshDevice = ContextCompat.getDrawable(context, R.drawable.device_refresh);
    target.stopRefreshDevice = ContextCompat.getDrawable(context, R.drawable.ic_refresh_device);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a later call takes the throwing path above.
    this.target = null;

    target.statusCardLayer = null;
    target.layoutMapMask = null;
    target.buttonMapMenu = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.switchMyLocation = null;
    target.switchSatellite = null;
    target.textRefreshDevices = null;
    target.textRefreshDevicesIv = null;
    target.layoutMapMenuDevices = null;
    target.popupMenu = null;
    target.locateButton = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold a reference back to it.
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f090264.setOnTouchListener(null);
    view7f090264 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090279.setOnClickListener(null);
    view7f090279 = null;
  }
}
