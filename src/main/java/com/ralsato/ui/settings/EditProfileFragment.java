/*
 * Shows the signed-in user's profile in a form (name, email, phone, address and photo) and lets a
 * primary user edit and save it. The User arrives as a serializable argument. Saving copies the
 * form back into that same object, adds a new Address and sends both through UserService.update.
 * The Otto UserEvent.Update that follows is passed on to the host activity's Callbacks. Countries
 * arrive asynchronously from CountriesManager after onResume; they fill the country spinner, the
 * phone field and the stored selection, and picking a country loads its state list. Non-primary
 * users get disabled fields and no save action.
 */
package com.ralsato.ui.settings;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.AppPreferencesManager;
import com.ralsato.CountriesManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Address;
import com.ralsato.model.Country;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.ralsato.util.FlavourUtil;
import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

public class EditProfileFragment extends BaseFragment {

    /**
     * Prefixing the class name keeps this argument key from clashing with other keys in the same
     * Bundle.
     */
    private static final String ARG_USER = EditProfileFragment.class.getName() + "theUser";

    /**
     * The host activity must implement this interface, and onCreate enforces that. onEditComplete
     * fires only after the service reports the update.
     */
    public interface Callbacks {
        void onEditComplete(UserRegistration theUserRegistration);
        void changePassword(User theUser);
    }

    @BindView(R.id.profile_picker) ImageChooser profilePicker;

    @BindView(R.id.first_name) EditText txtFirstName;
    @BindView(R.id.last_name) EditText txtLastName;
    @BindView(R.id.email_address) EditText txtEmailAddress;
    @BindView(R.id.phone_text) PhoneText phoneText;
    @BindView(R.id.address_street) EditText txtStreetAddress;
    @BindView(R.id.address_city) EditText txtCity;
    @BindView(R.id.states) Spinner stateSpinner;
    @BindView(R.id.countries) Spinner countrySpinner;
    @BindView(R.id.address_postal) EditText txtZipCode;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject AppPreferencesManager preferencesManager;
    @Inject AccountApi accountApi;
    @Inject CountriesManager countriesManager;
    @Inject UserService userService;

    /**
     * Read once in onCreate. It decides whether the save menu is inflated and whether onResume
     * disables the form.
     */
    private boolean mbPrimaryUser;
    private Callbacks callbacks;

    /**
     * This is the object deserialized from the arguments, and update() changes it in place.
     * populateForm, onResume and the country callback all dereference it, so the fragment must be
     * created through newInstance.
     */
    private User theUser;
    /**
     * Once this is set by onGetImage, later resumes skip fetching the image again.
     */
    private Bitmap theUserPhoto;

    private ImageSelector imageSelector;

    /** List of all the countries */
    private List<Country> mCountries;

    /**
     * Passes the user as a Serializable argument so the fragment can rebuild it when it is
     * recreated.
     */
    public static Fragment newInstance(User theUser) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, theUser);
        Fragment f = new EditProfileFragment();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The check runs in onCreate, so a host that does not implement Callbacks fails at once
        // rather than at the first save or change-password tap.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement EditProfileFragment.Callbacks");
        }

        callbacks = (Callbacks)getActivity();

        if (getArguments() != null) {
            theUser = (User)getArguments().getSerializable(ARG_USER);
        }

        mbPrimaryUser = preferencesManager.isPrimaryUser();
        // Without this, onCreateOptionsMenu is never called and the save action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // ButterKnife fills the @BindView fields here, so every later use of those fields must
        // come after this call.
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_edit_profile);
        }

        // The picked bitmap comes back through onActivityResult, which hands the result to this
        // selector. The bitmap goes straight into the picker, where update() reads it when saving.
        imageSelector = ImageSelector.create(this, new ImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                profilePicker.setImageBitmap(bitmap);
            }

            @Override
            public void onError(String errorMessage) {
                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled() {
            }
        });
        profilePicker.setCallback(new ImageChooser.Callback() {
            @Override
            public void choose() {
                // The image source starts only when both permissions are held. Otherwise a
                // permission request is made and this tap does nothing more.
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if(!hasPermissions(permissions)) {
                    requestPermissions(R.string.permission_request_profile_picture_message, permissions);
                } else {
                    imageSelector.select();
                }
            }
        });

        // Only the plain text fields are filled here. The phone, country and state need the
        // country list, so they are set in the onResume callback.
        populateForm();

        // This list of resource strings is a placeholder until the countries arrive. Its items are
        // not Country objects, so onSelectedCountry ignores them and update() keeps the stored
        // country id.
        countrySpinner.setAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.default_country_spinner, android.R.layout.simple_spinner_item));

        return view;
    }

    /**
     * Returns false when there is no view. Otherwise it checks the mobile_phone FormEditText and
     * returns true only if every listed field passes. testValidity sits first in the condition, so
     * each field is tested, and can show its own error, even after an earlier field has failed.
     */
    private boolean isValid() {
        View v = getView();

        boolean retVal = false;
        if (v != null) {
            FormEditText[] allFields = {
                    (FormEditText) getView().findViewById(R.id.mobile_phone)
            };

            retVal = true;
            for (FormEditText field : allFields) {
                if (field.testValidity() && retVal) {
                    retVal = true;
                } else retVal = false;
            }
        }

        return retVal;
    }

    /**
     * Reads mCountries at each call rather than keeping a copy. It is only attached after
     * mCountries has been assigned.
     */
    private class CountryArrayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mCountries.size();
        }

        @Override
        public Object getItem(int position) {
            return mCountries.get(position);
        }

        @Override
        public long getItemId(int position) {
            Country country = (Country)getItem(position);
            // The item id is the country id, so onItemSelected's id argument matches
            // Country.getId().
            return country.getId();
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Reuses the recycled view when one is passed in; otherwise it inflates a new TextView
            // with no parent.
            TextView view = (TextView)v;
            if (v == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                view = (TextView)inflater.inflate(R.layout.profile_spinner_item, null);
            }
            view.setText(mCountries.get(position).getName());
            return view;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded, so ImageSelector must itself ignore request codes it did not
        // start.
        imageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    private void handleSave() {
        // When validation fails, nothing is sent; the FormEditText shows the error.
        if (!isValid())
            return;

        update();
    }

    // ----------------------------------------------
    //  Api Events
    // ----------------------------------------------

    @Subscribe
    public void onUserUpdate(UserEvent.Update evt) {
        // This is the only way an edit is reported to the host, so a save finishes when the
        // service event arrives, not when update() returns.
        callbacks.onEditComplete(evt.theUserRegistration);
    }


    @Subscribe
    public void onGetImage(UserEvent.GetImage evt) {
        theUserPhoto = evt.theImage;
        profilePicker.setImageBitmap(theUserPhoto);
    }

    // ----------------------------------------------
    //  Lifecycle Functions
    // ----------------------------------------------

    @Override
    public void onResume() {
        super.onResume();

        // Registration here pairs with unregistering in onPause, so Update and GetImage events
        // reach the fragment only while it is resumed.
        registerForEvents();

        // A new callback is set on each resume and may fire later, which is why it checks getView
        // before touching views.
        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {

            @Override
            public void onCountriesUpdated(List<Country> countries) {
                // The same list is sorted below, so mCountries and the adapter built from it see
                // name order.
                mCountries = countries;
                phoneText.setCountryList(countries);

                // String.compareTo orders by character code, for example "France" before "Spain",
                // with upper-case letters before lower-case.
                Comparator<Country> compareByName = (Country o1, Country o2) -> o1.getName().compareTo(o2.getName());
                Collections.sort(countries, compareByName);

                if (getView() == null) {
                    return;
                }
                Spinner countriesView = (Spinner)getView().findViewById(R.id.countries);
                // Setting the adapter makes the spinner report a selection, which calls
                // onSelectedCountry and loads the state list for the country chosen.
                countriesView.setAdapter(new CountryArrayAdapter());


                // The stored number is applied only after setCountryList has given PhoneText the
                // countries.
                if (!TextUtils.isEmpty(theUser.getPhone())) {
                    phoneText.setPhoneNumber(theUser.getPhone());
                }

                // A negative id leaves the first country, in name order, selected. An id not in
                // the list also leaves the selection unchanged.
                if (theUser.getCountryId() >= 0) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (theUser.getCountryId() == countries.get(i).getId()) {
                            countriesView.setSelection(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onCountriesFailed() {

            }

        });

        // Spinner selections go to onSelectedCountry, which shows or hides the state spinner.
        countrySpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View v, int position, long id) {
                onSelectedCountry(parent, v, position, id);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });


        if (theUserPhoto == null) {
            // The reply comes as a UserEvent.GetImage handled by onGetImage.
            userService.getImage(theUser);
        }

        if (!mbPrimaryUser) {

            // disable field editing for non primary user
            profilePicker.setCallback(null);

            // Fields are disabled on each resume because the form is rebuilt with every new view.
            txtFirstName.setEnabled(false);
            txtLastName.setEnabled(false);
            txtEmailAddress.setEnabled(false);
            phoneText.setEnabled(false);
            txtStreetAddress.setEnabled(false);
            txtCity.setEnabled(false);

            stateSpinner.setEnabled(false);
            countrySpinner.setEnabled(false);
            txtZipCode.setEnabled(false);

            // The change_password button is looked up by id, and a missing button is skipped.
            if (getView() != null) {
                // disable the change password button
                Button changePassword = (Button)getView().findViewById(R.id.change_password);
                if (changePassword != null) {
                    changePassword.setEnabled(false);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        unregisterForEvents();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // only primary user can edit profile
        if (mbPrimaryUser) {
            menuInflater.inflate(R.menu.menu_edit_profile_fragment, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_save is handled here; any other item, including the up button, goes to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_save:
                handleSave();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.change_password)
    public void changePassword() {
        callbacks.changePassword(theUser);
    }

    /**
     * Maps the selected country's id to a state-list array resource. For example, a Country with
     * id 2 selects R.array.United_States, so the state spinner is shown, filled from that array
     * and set to the user's stored state. An id with no case leaves resourceId at -1, which hides
     * the state spinner.
     */
    public void onSelectedCountry(android.widget.AdapterView<?> parent, View v, int position, long id) {
        int resourceId = -1;
        Object item = parent.getItemAtPosition(position);

        if (!(item instanceof Country)) {
            // only Country items select a state list
            return;
        }

        Country selectedCountry = (Country)item;
        switch (selectedCountry.getId()) {
            case(1) :
                resourceId = R.array.Canada;
                break;
            case(2) :
                resourceId = R.array.United_States;
                break;
            case(9) :
                resourceId = R.array.France;
                break;
            case(10) :
                resourceId = R.array.Spain;
                break;
            case(16) :
                resourceId = R.array.United_Kingdom;
                break;
            case(21) :
                resourceId = R.array.Germany;
                break;
            case(102) :
                resourceId = R.array.Portugal;
                break;
        }

        if (getView() == null) {
            return;
        }
        // This looks up the same R.id.states view that is bound to stateSpinner.
        Spinner states = (Spinner)getView().findViewById(R.id.states);

        if (resourceId > -1) {
            // show the spinner
            states.setVisibility(View.VISIBLE);

            // fill in the values for the spinner
            int layout = FlavourUtil.isUkid() ? R.layout.spinner_layout_no_padding: android.R.layout.simple_spinner_item;
            // The item layout depends on the build flavour, as FlavourUtil.isUkid reports.
            ArrayAdapter<CharSequence> statesAdapter = ArrayAdapter.createFromResource(getActivity(), resourceId, layout);
            stateSpinner.setAdapter(statesAdapter);


            String[] s = getResources().getStringArray(resourceId);
            // The stored state is matched against the array's strings with equals to find which
            // entry to select.
            int stateIndex = ArrayUtils.indexOf(s, theUser.getState());

            stateSpinner.setSelection(stateIndex);
        }
        else {
            // hide the spinner
            states.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites theUser's fields from the form, builds a fresh Address and sends both together.
     * The call only starts the request; the result comes back through onUserUpdate.
     */
    private void update() {
        theUser.setFirstName(txtFirstName.getText().toString());
        theUser.setLastName(txtLastName.getText().toString());
        // In international form without separators, e.g. "+15551234567", as PhoneText gives it.
        theUser.setPhone(phoneText.getGsmNumber());
        theUser.setEmail(txtEmailAddress.getText().toString());

        // A photo is sent only when the picker holds a bitmap. Otherwise the user's existing photo
        // value is left as it is.
        if (profilePicker.getImageBitmap() != null) {
            theUser.setPhoto(ImageUploaderUtil.toBase64(profilePicker.getImageBitmap()));
        }

        Address a = new Address();
        a.setStreetAddress(txtStreetAddress.getText().toString());
        a.setCity(txtCity.getText().toString());

        // isShown is false when onSelectedCountry hid the spinner, so countries without a state
        // list send no state.
        if (stateSpinner.isShown()) {
            a.setState(stateSpinner.getSelectedItem().toString());
        }

        // Until the countries arrive the spinner holds placeholder strings; the stored country
        // is kept then.
        Object selectedItem = countrySpinner.getSelectedItem();
        a.setCountryId(selectedItem instanceof Country ? ((Country) selectedItem).getId() : theUser.getCountryId());

        // zip code
        if (!TextUtils.isEmpty(txtZipCode.getText())) {
            a.setZipCode(txtZipCode.getText().toString());
        }

        userService.update(new UserRegistration(theUser, a));
    }


    /**
     * Fills only the plain text fields from theUser; the phone, country and state are set once the
     * countries arrive.
     */
    private void populateForm() {
        txtFirstName.setText(theUser.getFirstName());
        txtLastName.setText(theUser.getLastName());
        txtEmailAddress.setText(theUser.getEmail());

        txtStreetAddress.setText(theUser.getStreetAddress());
        txtCity.setText(theUser.getCity());

        txtZipCode.setText(String.valueOf(theUser.getZipCode()));
    }
}
