/*
 * Connects the account-creation form fragment to its inflated layout. The constructor looks up
 * fifteen views by id, checks each against its declared class and stores it in the matching
 * fragment field. It then wires the next button to the fragment's onNext through a debouncing
 * click listener. unbind undoes all of this by clearing every field and the button listener, and
 * it can succeed only once per binding because it nulls its own target.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

public class CreateAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks this binding as
   * spent.
   */
  private CreateAccountFragment target;

  /**
   * Holds the next button so that unbind can detach its click listener later.
   */
  private View view7f0900ea;

  public CreateAccountFragment_ViewBinding(final CreateAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatarImageChooser = Utils.findRequiredViewAsType(source, R.id.profile_picker, "field 'avatarImageChooser'", ImageChooser.class);
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameEt'", FormEditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameEt'", FormEditText.class);
    target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddressEt'", FormEditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", PhoneText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", FormEditText.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEt'", FormEditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.countries, "field 'countrySpinner'", Spinner.class);
    target.addressStreetEt = Utils.findRequiredViewAsType(source, R.id.address_street, "field 'addressStreetEt'", FormEditText.class);
    target.cityEt = Utils.findRequiredViewAsType(source, R.id.address_city, "field 'cityEt'", FormEditText.class);
    target.statesSpinner = Utils.findRequiredViewAsType(source, R.id.states, "field 'statesSpinner'", Spinner.class);
    target.stateOtherEt = Utils.findRequiredViewAsType(source, R.id.state_other, "field 'stateOtherEt'", FormEditText.class);
    target.zipCodeEt = Utils.findRequiredViewAsType(source, R.id.address_postal, "field 'zipCodeEt'", FormEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The button is only looked up and not stored on the fragment; the description names the
    // method it serves in any lookup error.
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onNext'");
    view7f0900ea = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a rapid double tap calls onNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method null the field first and still clear the
    // fragment's views. A second call finds null and throws.
    CreateAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to a view hierarchy that is being torn
    // down.
    target.toolbar = null;
    target.avatarImageChooser = null;
    target.firstNameEt = null;
    target.lastNameEt = null;
    target.emailAddressEt = null;
    target.phoneText = null;
    target.passwordEt = null;
    target.confirmPasswordEt = null;
    target.countrySpinner = null;
    target.addressStreetEt = null;
    target.cityEt = null;
    target.statesSpinner = null;
    target.stateOtherEt = null;
    target.zipCodeEt = null;
    target.scrollView = null;

    // Removing the listener breaks the button's path back to the fragment through the anonymous
    // listener.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
  }
}
