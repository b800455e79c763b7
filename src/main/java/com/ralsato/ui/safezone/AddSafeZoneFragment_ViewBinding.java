/*
 * Wires an AddSafeZoneFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the fragment's fields and attaches listeners that forward clicks and the
 * address editor action to the fragment's handler methods. unbind reverses this by clearing those
 * fields and detaching the listeners, and may run only once per binding.
 */
package com.ralsato.ui.safezone;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.google.android.gms.maps.MapView;
import com.ralsato.R;

public class AddSafeZoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AddSafeZoneFragment target;

  /**
   * Views that got listeners are kept here, apart from the fragment's fields, so unbind can still
   * reach them after those fields are nulled.
   */
  private View searchButtonView;
  private View addressView;
  private View deleteButtonView;
  private View quicktipCancelView;

  public AddSafeZoneFragment_ViewBinding(final AddSafeZoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the source layout; the
    // description string names the field and method that need the view, for the error message.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'txtSearchButton' and method 'handleSearchButtonClick'");
    target.txtSearchButton = Utils.castView(view, R.id.search_button, "field 'txtSearchButton'", ImageView.class);
    searchButtonView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap runs
    // handleSearchButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleSearchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "field 'editTextAddress' and method 'handleEditTextAddressAction'");
    target.editTextAddress = Utils.castView(view, R.id.address, "field 'editTextAddress'", EditText.class);
    addressView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to the TextView: true consumes the editor action, such
        // as the keyboard's search or done key, and false lets default handling run.
        return target.handleEditTextAddressAction(actionId);
      }
    });
    target.linearLayoutSafeZone = Utils.findRequiredViewAsType(source, R.id.safe_zone_container, "field 'linearLayoutSafeZone'", LinearLayout.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.safe_zone_name, "field 'txtViewName'", FormEditText.class);
    target.seekBarRadius = Utils.findRequiredViewAsType(source, R.id.safe_zone_radius, "field 'seekBarRadius'", SeekBar.class);
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.safe_zone_active, "field 'switchActive'", Switch.class);
    view = Utils.findRequiredView(source, R.id.safe_zone_delete, "field 'btnDelete' and method 'handleDeleteButtonClick'");
    target.btnDelete = Utils.castView(view, R.id.safe_zone_delete, "field 'btnDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleDeleteButtonClick();
      }
    });
    target.txtguest_info = Utils.findRequiredViewAsType(source, R.id.safe_zone_guest_info, "field 'txtguest_info'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // containerQuickTip and viewProgressIndicator are bound as plain View, with no cast to a
    // narrower type.
    target.containerQuickTip = Utils.findRequiredView(source, R.id.quicktip, "field 'containerQuickTip'");
    target.txtQuicktip = Utils.findRequiredViewAsType(source, R.id.safe_zone_quicktip, "field 'txtQuicktip'", TextView.class);
    target.txtRadiusLabel = Utils.findRequiredViewAsType(source, R.id.safe_zone_radius_label, "field 'txtRadiusLabel'", TextView.class);
    target.viewProgressIndicator = Utils.findRequiredView(source, R.id.rl_progress, "field 'viewProgressIndicator'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view feeds no field, only a click handler, so quicktipCancelView is the only reference
    // kept for unbinding it.
    view = Utils.findRequiredView(source, R.id.quicktip_cancel, "method 'handleQuickTipCancel'");
    quicktipCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleQuickTipCancel();
      }
    });
  }

  @Override
  public void unbind() {
    AddSafeZoneFragment target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSearchButton = null;
    target.editTextAddress = null;
    target.linearLayoutSafeZone = null;
    target.txtViewName = null;
    target.seekBarRadius = null;
    target.switchActive = null;
    target.btnDelete = null;
    target.txtguest_info = null;
    target.mapView = null;
    target.containerQuickTip = null;
    target.txtQuicktip = null;
    target.txtRadiusLabel = null;
    target.viewProgressIndicator = null;
    target.toolbar = null;

    // Listeners are removed through the stored views, since the fragment's fields were just
    // nulled; the address view is cast back to TextView to clear its editor-action listener.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    ((TextView) addressView).setOnEditorActionListener(null);
    addressView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    quicktipCancelView.setOnClickListener(null);
    quicktipCancelView = null;
  }
}
