/*
 * Binds the StatusCardFragment's view fields to views found under a source view, and sends clicks
 * on seven views to the fragment's handler methods. The constructor looks up each view by resource
 * id and casts it to the field's type. For each clickable view it also keeps the view in a private
 * field and sets a debouncing click listener that calls the matching handler on the target.
 * unbind() undoes both steps: it nulls every bound field on the target and removes each stored
 * listener. It can run only once, because it clears the target and a second call throws.
 */
package com.ralsato.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class StatusCardFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is what makes a second
   * unbind() call throw.
   */
  private StatusCardFragment target;

  /**
   * Holds the button_one view so that unbind() can remove its click listener. The view fields
   * below do the same job for their own clickable views.
   */
  private View view2131296340;

  private View view2131296343;

  private View view2131296345;

  private View view2131296347;

  private View view2131296349;

  private View view2131296508;

  private View view2131296314;

  /**
   * The source must contain every id listed below. ButterKnife's required lookups throw on a
   * missing id or a wrong type, so binding stops at that point.
   */
  public StatusCardFragment_ViewBinding(final StatusCardFragment target, View source) {
    this.target = target;

    // A scratch variable, reused for each view that needs both a field and a listener.
    View view;
    target.txtLastUpdate = Utils.findRequiredViewAsType(source, R.id.device_last_update, "field 'txtLastUpdate'", TextView.class);
    target.txtBatteryLevel = Utils.findRequiredViewAsType(source, R.id.device_battery_level, "field 'txtBatteryLevel'", TextView.class);
    target.txtBatteryInd = Utils.findRequiredViewAsType(source, R.id.device_battery_indicator, "field 'txtBatteryInd'", TextView.class);
    target.txtAddrFreeForm = Utils.findRequiredViewAsType(source, R.id.address_free_form, "field 'txtAddrFreeForm'", TextView.class);
    target.layoutUninitialized = Utils.findRequiredViewAsType(source, R.id.uninitialized_container, "field 'layoutUninitialized'", LinearLayout.class);
    target.layoutStatusCard = Utils.findRequiredViewAsType(source, R.id.status_card_container, "field 'layoutStatusCard'", LinearLayout.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    // The lookup and the cast are separate steps here because the raw view is also kept for
    // unbind() and given a listener. The description names both the field and the method, so any
    // error message identifies both.
    view = Utils.findRequiredView(source, R.id.button_one, "field 'btnOne' and method 'handleButtonOne'");
    target.btnOne = Utils.castView(view, R.id.button_one, "field 'btnOne'", ImageView.class);
    view2131296340 = view;
    // The debouncing listener drops repeat clicks that arrive before its shared flag is reset, so
    // a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view to the handler. The other button handlers below receive their
        // view the same way.
        target.handleButtonOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "field 'btnTwo' and method 'handleButtonTwo'");
    target.btnTwo = Utils.castView(view, R.id.button_two, "field 'btnTwo'", ImageView.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_three, "field 'btnThree' and method 'handleButtonThree'");
    target.btnThree = Utils.castView(view, R.id.button_three, "field 'btnThree'", ImageView.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_four, "field 'btnFour' and method 'handleButtonFour'");
    target.btnFour = Utils.castView(view, R.id.button_four, "field 'btnFour'", ImageView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonFour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_five, "field 'btnFive' and method 'handleButtonFive'");
    target.btnFive = Utils.castView(view, R.id.button_five, "field 'btnFive'", ImageView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonFive(p0);
      }
    });
    // The labels, button rows and spacer layouts are bound only as fields. None of them gets a
    // listener.
    target.lblOne = Utils.findRequiredViewAsType(source, R.id.label_one, "field 'lblOne'", TextView.class);
    target.lblTwo = Utils.findRequiredViewAsType(source, R.id.label_two, "field 'lblTwo'", TextView.class);
    target.lblThree = Utils.findRequiredViewAsType(source, R.id.label_three, "field 'lblThree'", TextView.class);
    target.lblFour = Utils.findRequiredViewAsType(source, R.id.label_four, "field 'lblFour'", TextView.class);
    target.lblFive = Utils.findRequiredViewAsType(source, R.id.label_five, "field 'lblFive'", TextView.class);
    target.linearlOne = Utils.findRequiredViewAsType(source, R.id.layout_button_one, "field 'linearlOne'", LinearLayout.class);
    target.linearlTwo = Utils.findRequiredViewAsType(source, R.id.layout_button_two, "field 'linearlTwo'", LinearLayout.class);
    target.linearlThree = Utils.findRequiredViewAsType(source, R.id.layout_button_three, "field 'linearlThree'", LinearLayout.class);
    target.linearlFour = Utils.findRequiredViewAsType(source, R.id.layout_button_four, "field 'linearlFour'", LinearLayout.class);
    target.linearlFive = Utils.findRequiredViewAsType(source, R.id.layout_button_five, "field 'linearlFive'", LinearLayout.class);
    target.linearSpaceButtonTwo = Utils.findRequiredViewAsType(source, R.id.layout_space_button_two, "field 'linearSpaceButtonTwo'", LinearLayout.class);
    target.linearSpaceButtonThree = Utils.findRequiredViewAsType(source, R.id.layout_space_button_three, "field 'linearSpaceButtonThree'", LinearLayout.class);
    target.linearSpaceButtonFour = Utils.findRequiredViewAsType(source, R.id.layout_space_button_four, "field 'linearSpaceButtonFour'", LinearLayout.class);
    target.linearSpaceButtonFive = Utils.findRequiredViewAsType(source, R.id.layout_space_button_five, "field 'linearSpaceButtonFive'", LinearLayout.class);
    target.linearSpaceRight = Utils.findRequiredViewAsType(source, R.id.layout_space_button_right, "field 'linearSpaceRight'", LinearLayout.class);
    target.imgLocationSource = Utils.findRequiredViewAsType(source, R.id.device_location_source, "field 'imgLocationSource'", ImageView.class);
    target.txtInvalidLastUpdate = Utils.findRequiredViewAsType(source, R.id.device_invalid_last_update, "field 'txtInvalidLastUpdate'", TextView.class);
    target.txtDeviceAccuracy = Utils.findRequiredViewAsType(source, R.id.device_accuracy, "field 'txtDeviceAccuracy'", TextView.class);
    // The field is a plain View, so the view is stored without a cast. Its handler takes no
    // argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.device_location_source_invalid_container, "field 'viewInvalidContainer' and method 'handleUnavailable'");
    target.viewInvalidContainer = view;
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleUnavailable();
      }
    });
    // Bound as a field only, with no click listener.
    target.viewValidContainer = Utils.findRequiredView(source, R.id.device_location_source_container, "field 'viewValidContainer'");
    // The contact button has no field on the target. It is kept only in view2131296314, so that
    // unbind() can still clear its listener.
    view = Utils.findRequiredView(source, R.id.contact_button, "method 'handleContactButton'");
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleContactButton();
      }
    });
  }

  @Override
  public void unbind() {
    StatusCardFragment target = this.target;
    // Guards against a double unbind: the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call made during clearing also fails the guard
    // above.
    this.target = null;

    target.txtLastUpdate = null;
    target.txtBatteryLevel = null;
    target.txtBatteryInd = null;
    target.txtAddrFreeForm = null;
    target.layoutUninitialized = null;
    target.layoutStatusCard = null;
    target.loadingIndicator = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.btnFive = null;
    target.lblOne = null;
    target.lblTwo = null;
    target.lblThree = null;
    target.lblFour = null;
    target.lblFive = null;
    target.linearlOne = null;
    target.linearlTwo = null;
    target.linearlThree = null;
    target.linearlFour = null;
    target.linearlFive = null;
    target.linearSpaceButtonTwo = null;
    target.linearSpaceButtonThree = null;
    target.linearSpaceButtonFour = null;
    target.linearSpaceButtonFive = null;
    target.linearSpaceRight = null;
    target.imgLocationSource = null;
    target.txtInvalidLastUpdate = null;
    target.txtDeviceAccuracy = null;
    target.viewInvalidContainer = null;
    target.viewValidContainer = null;

    // Each listener captures the target. Removing the listeners drops the views' references back
    // to the fragment.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
