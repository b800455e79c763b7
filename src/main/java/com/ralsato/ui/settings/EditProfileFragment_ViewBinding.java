/*
 * Connects EditProfileFragment's @BindView fields and its change-password click handler to the
 * views of an inflated layout, and undoes that on unbind. Each field is looked up by id in the
 * source view and cast to its declared type. ButterKnife's Utils throws when a required view is
 * missing or has the wrong type, so a layout without one of these ids fails during binding. The
 * target and the clicked view are kept so unbind can clear the fields and remove the listener, and
 * a second unbind throws.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  private View changePasswordView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.profilePicker = Utils.findRequiredViewAsType(source, R.id.profile_picker, "field 'profilePicker'", ImageChooser.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'txtFirstName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'txtLastName'", EditText.class);
    target.txtEmailAddress = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'txtEmailAddress'", EditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", PhoneText.class);
    target.txtStreetAddress = Utils.findRequiredViewAsType(source, R.id.address_street, "field 'txtStreetAddress'", EditText.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'txtCity'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.states, "field 'stateSpinner'", Spinner.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.countries, "field 'countrySpinner'", Spinner.class);
    target.txtZipCode = Utils.findRequiredViewAsType(source, R.id.address_postal, "field 'txtZipCode'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names the method that depends on this view, so a missing button produces an
    // error that points at changePassword.
    view = Utils.findRequiredView(source, R.id.change_password, "method 'changePassword'");
    changePasswordView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts changePassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePicker = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtEmailAddress = null;
    target.phoneText = null;
    target.txtStreetAddress = null;
    target.txtCity = null;
    target.stateSpinner = null;
    target.countrySpinner = null;
    target.txtZipCode = null;
    target.toolbar = null;

    // The listener captures the fragment, so removing it keeps the button from calling the
    // fragment after unbind.
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
  }
}
