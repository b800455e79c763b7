/*
 * Collects the new account's details, checks them, and hands a UserRegistration to the host
 * activity through Callbacks. The country spinner starts with placeholder strings from a resource
 * array and is swapped for a CountryListAdapter once countriesManager reports the list, which also
 * feeds the phone field. Each country selection then decides whether the states spinner is shown
 * and what it lists. The profile picture goes through ImageSelector, gated by camera and storage
 * permissions. On Next, isValidUser must pass before createUserFromForm reads the fields into a
 * User and an Address.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import com.andreabaccega.widget.FormEditText;
import com.ralsato.CountriesManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Address;
import com.ralsato.model.Country;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.PasswordValidator;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Account Details Fragment
 */
public class CreateAccountFragment extends BaseFragment {

    @BindView(R.id.first_name)
    FormEditText firstNameEt;
    @BindView(R.id.last_name)
    FormEditText lastNameEt;
    @BindView(R.id.email_address)
    FormEditText emailAddressEt;

    // Mobile number
    @BindView(R.id.phone_text)
    PhoneText phoneText;

    @BindView(R.id.password)
    FormEditText passwordEt;
    @BindView(R.id.confirm_password)
    FormEditText confirmPasswordEt;

    @BindView(R.id.address_street)
    FormEditText addressStreetEt;
    @BindView(R.id.address_city)
    FormEditText cityEt;
    @BindView(R.id.states)
    Spinner statesSpinner;
    @BindView(R.id.address_postal)
    FormEditText zipCodeEt;
    @BindView(R.id.countries)
    Spinner countrySpinner;

    @BindView(R.id.state_other)
    FormEditText stateOtherEt;

    @BindView(R.id.profile_picker)
    ImageChooser avatarImageChooser;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    AccountApi accountApi;


    @Inject
    CountriesManager countriesManager;

    private List<Country> mCountries;

    /**
     * Set in onCreate from the host activity; onNext relies on it being non-null.
     */
    private Callbacks callbacks;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private ImageSelector imageSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked in onCreate, so a host without Callbacks fails as soon as the fragment is
        // created rather than at the first Next tap.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity should implement Callbacks");
        }
        callbacks = (Callbacks) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.activity_create_account, container, false);
        // Must run before any @BindView field below is used, since those fields stay null until
        // binding.
        ButterKnife.bind(this, v);

        // The host must be an AppCompatActivity; the action bar is checked for null before its
        // title is set.
        AppCompatActivity appCompatActivity = (AppCompatActivity)getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setTitle(R.string.title_activity_create_account);
        }

        // The rules sit on the password field only. AndValidator needs both the match with
        // confirmPasswordEt and PasswordValidator to pass, so a mismatch is reported on the
        // password field when testValidity runs.
        passwordEt.addValidator(new AndValidator(
                new SameValueValidator(confirmPasswordEt, getString(R.string.passwords_do_not_match)),
                new PasswordValidator(getActivity())));

        imageSelector = ImageSelector.create(this, new ImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap image) {
                avatarImageChooser.setImageBitmap(image);
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {

            }
        });

        // A tap made without both permissions only asks for them; the pick then resumes in
        // onPermissionsGranted.
        avatarImageChooser.setCallback(() -> {
            if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(R.string.permission_request_profile_picture_message, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            else {
                imageSelector.select();
            }
        });

        // Placeholder entries from a string array. They are not Country objects, so
        // onSelectedCountry ignores them and isValidUser rejects the form until the real list
        // arrives.
        countrySpinner.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.default_country_spinner, android.R.layout.simple_spinner_item));

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelectedCountry(parent, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {
            @Override
            public void onCountriesUpdated(List<Country> countries) {
                // Swapping the adapter replaces the placeholder strings with Country items, which
                // isValidUser and createUserFromForm need.
                countrySpinner.setAdapter(new CountryListAdapter(getContext(), countries));
                phoneText.setCountryList(countries);
            }

            @Override
            public void onCountriesFailed() {

            }
        });

        // scroll to the bottom when the zip code field gets focus

        zipCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                {
                    if(hasFocus){
                        // Posting delays the scroll until the pending layout has run, when the
                        // window may have shrunk for the keyboard (CreateAccountActivity sets
                        // adjustResize). ScrollView clamps scrollTo to its range, so the
                        // bottom-edge value simply reaches the end.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                int y = scrollView.getBottom();
                                scrollView.scrollTo(0, y);
                            }
                        });
                    }

                }
            }
        });

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded unfiltered; ImageSelector receives the request code to match
        // against.
        imageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.next_step_text)
    public void onNext() {
        // Invalid input is only logged here; the per-field errors come from the testValidity
        // calls.
        if (isValidUser()) {
            UserRegistration userRegistration = createUserFromForm();
            callbacks.onUserRegistrationComplete(userRegistration);
        } else {
            Timber.i("Invalid user");
        }
    }

    @Override
    protected void onPermissionsGranted() {
        // Resumes the image pick that the chooser callback held back while permissions were
        // missing.
        imageSelector.select();
    }

    private UserRegistration createUserFromForm() {

        User user = new User();

        // The photo is sent as Base64 text and left unset when no image was picked.
        if (avatarImageChooser.getImageBitmap() != null) {
            user.setPhoto(ImageUploaderUtil.toBase64(avatarImageChooser.getImageBitmap()));
        }
        user.setFirstName(firstNameEt.getText().toString());
        user.setLastName(lastNameEt.getText().toString());
        user.setEmail(emailAddressEt.getText().toString());
        user.setPassword(passwordEt.getText().toString());
        // The phone comes from phoneText.getGsmNumber, not from the mobile_phone field that
        // isValidUser checks.
        user.setPhone(phoneText.getGsmNumber());

        final Address address = new Address();
        address.setStreetAddress(addressStreetEt.getText().toString());
        address.setCity(cityEt.getText().toString());

        // The state is read only while the spinner is visible; for countries without a list it
        // stays unset.
        if (statesSpinner.getVisibility() == View.VISIBLE) {
            address.setState(statesSpinner.getSelectedItem().toString());
        }
        // isValidUser rejects the form while the spinner still shows the placeholder entries.
        address.setCountryId(((Country) countrySpinner.getSelectedItem()).getId());

        // zip code is optional

        if (!TextUtils.isEmpty(zipCodeEt.getText())) {
            address.setZipCode(zipCodeEt.getText().toString());
        }

        UserRegistration userRegistration = new UserRegistration(user, address);

        return userRegistration;
    }

    /**
     * Returns false while the fragment has no view, because mobile_phone is looked up through
     * getView.
     */
    private boolean isValidUser() {
        if (getView() == null)
            return false;

        final FormEditText mobilePhoneEt = (FormEditText) getView().findViewById(R.id.mobile_phone);
        // Each check is stored in its own variable before the && chain, so every field runs
        // testValidity and shows its error even when an earlier field fails.
        boolean firstNameValid = firstNameEt.testValidity();
        boolean lastNameValid = lastNameEt.testValidity();
        boolean emailValid = emailAddressEt.testValidity();
        boolean phoneValid = mobilePhoneEt.testValidity();
        boolean passwordValid = passwordEt.testValidity();
        // The spinner holds a Country only after countriesManager's list has replaced the
        // placeholder strings.
        boolean countryValid = countrySpinner.getSelectedItem() instanceof Country;

        return firstNameValid && lastNameValid && emailValid && phoneValid && passwordValid && countryValid;
    }

    public void onSelectedCountry(AdapterView<?> parent, int position) {

        final Object object = parent.getItemAtPosition(position);

        // Placeholder strings are skipped, leaving the states spinner as it was.
        if (!(object instanceof Country))
        {
            return;
        }

        int list;

        final Country country = (Country) object;
        // For example, id 2 picks R.array.United_States and shows the states spinner. An id such
        // as 5 falls to default and hides the spinner, so createUserFromForm sends no state.
        switch (country.getId()) {

            case 1: // Canada
                list = R.array.Canada;
                break;

            case 2: // United States
                list = R.array.United_States;
                break;

            case 9: // France
                list = R.array.France;
                break;

            case 21: // Germany
                list = R.array.Germany;
                break;

            case 102: // Portugal
                list = R.array.Portugal;
                break;

            case 16: // United Kingdom
                list = R.array.United_Kingdom;
                break;

            case 10: // Spain
                list = R.array.Spain;
                break;

            default:
                // -1 means no list and cannot clash with a real entry, since Android resource ids
                // are positive.
                list = -1;
        }

        if (list > -1) {
            statesSpinner.setVisibility(View.VISIBLE);

            // Lists come from string-array resources and use the same no-padding layout as the
            // closed country spinner.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), list, R.layout.spinner_layout_no_padding);

            statesSpinner.setAdapter(adapter);

        } else {
            // for all countries other than these listed here we don't have provinces/states so hide view.
            statesSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by the host activity; the fragment itself calls only onUserRegistrationComplete,
     * passing the built registration.
     */
    public interface Callbacks {

        void onBackPressed();

        void onUserRegistrationComplete(UserRegistration userRegistration);

        void onUserRegistrationCreated(User user);

    }


}
