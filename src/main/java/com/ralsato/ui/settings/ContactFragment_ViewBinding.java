/*
 * Binds a ContactFragment to its inflated layout. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the fragment. It also attaches two
 * listeners: one forwards delete-button clicks and the other forwards relationship-spinner
 * selections to fragment methods. unbind reverses this by clearing every field and detaching both
 * listeners. The two views that carry listeners are kept in their own fields so unbind can still
 * reach them after the fragment fields are nulled.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and a second unbind call detects
   * this.
   */
  private ContactFragment target;

  /**
   * Delete button, kept so unbind can remove its click listener.
   */
  private View view7f090118;

  /**
   * Relationship spinner, kept so unbind can remove its item-selected listener.
   */
  private View view7f09027c;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call fails the bind if the id is absent from source or the view
    // is not of the given class; the quoted string names the field in that failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profilePicker = Utils.findRequiredViewAsType(source, R.id.profile_picker, "field 'profilePicker'", ImageChooser.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.input_layout_first_name, "field 'txtFirstName'", TextInputLayout.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.input_layout_last_name, "field 'txtLastName'", TextInputLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'txtPhone'", PhoneText.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.input_layout_email_address, "field 'txtEmailAddress'", TextInputLayout.class);
    target.guestContainer = Utils.findRequiredViewAsType(source, R.id.guest_container, "field 'guestContainer'", LinearLayout.class);
    target.switchGuestStatus = Utils.findRequiredViewAsType(source, R.id.guest_status, "field 'switchGuestStatus'", Switch.class);
    target.switchEmergencyContact = Utils.findRequiredViewAsType(source, R.id.emergency_contact, "field 'switchEmergencyContact'", Switch.class);
    target.firstNameTv = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameTv'", EditText.class);
    target.lastNameTv = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameTv'", EditText.class);
    target.emailAddressTv = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddressTv'", EditText.class);
    // Stored as a plain View, so no cast is applied to this container.
    target.emergencyContainer = Utils.findRequiredView(source, R.id.emergency_container, "field 'emergencyContainer'");
    target.txtApplyTo = Utils.findRequiredViewAsType(source, R.id.apply_to, "field 'txtApplyTo'", TextView.class);
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.device_container, "field 'deviceContainer'", LinearLayout.class);
    // The view is fetched once and serves both the btnDelete field and the click handler, which is
    // why it is looked up with findRequiredView and cast in a separate step.
    view = Utils.findRequiredView(source, R.id.contact_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, R.id.contact_delete, "field 'btnDelete'", Button.class);
    view7f090118 = view;
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick burst of taps gives a single handleDeleteButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleDeleteButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship_spinner, "field 'spinnerRelationship' and method 'handleRelationshipSelected'");
    target.spinnerRelationship = Utils.castView(view, R.id.relationship_spinner, "field 'spinnerRelationship'", Spinner.class);
    view7f09027c = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on. Android also reports a spinner's initial
        // selection through this callback, so handleRelationshipSelected can run without any user
        // choice.
        target.handleRelationshipSelected(p2);
      }

      // Losing the selection has no effect on the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.txtRelationship = Utils.findRequiredViewAsType(source, R.id.relationship, "field 'txtRelationship'", FormEditText.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'baseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.profilePicker = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtPhone = null;
    target.txtEmailAddress = null;
    target.guestContainer = null;
    target.switchGuestStatus = null;
    target.switchEmergencyContact = null;
    target.firstNameTv = null;
    target.lastNameTv = null;
    target.emailAddressTv = null;
    target.emergencyContainer = null;
    target.txtApplyTo = null;
    target.deviceContainer = null;
    target.btnDelete = null;
    target.spinnerRelationship = null;
    target.txtRelationship = null;
    target.baseLayout = null;

    // Detaching the listeners stops both views from holding anonymous listeners that reference the
    // fragment.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    ((AdapterView<?>) view7f09027c).setOnItemSelectedListener(null);
    view7f09027c = null;
  }
}
