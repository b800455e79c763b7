/*
 * Second sign-up form, which collects a profile photo and a phone number and passes them to the
 * host activity. onCreate requires the host to implement Callbacks. onCreateView binds the views,
 * makes the toolbar the action bar with a back arrow routed to the host, and creates an
 * ImageSelector that shows the picked bitmap. It also gates picking behind camera and storage
 * permissions and fills the phone field's countries when CountriesManager reports them. onNext
 * validates the form and hands the result of createUserFromForm to the host.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.CountriesManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.model.Address;
import com.ralsato.model.Country;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;

import java.util.List;

import javax.inject.Inject;

public class CreateAccountStep2Fragment extends BaseFragment {

    /**
     * The host activity, set in onCreate; every call back to the activity goes through it.
     */
    private Callbacks callbacks;

    @BindView(R.id.profile_picker)
    ImageChooser avatarImageChooser;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.phone_text)
    PhoneText phoneText;

    @Inject CountriesManager countriesManager;

    private List<Country> mCountries;

    private ImageSelector imageSelector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails fast with IllegalArgumentException when the host does not implement Callbacks,
        // instead of failing later on the first callback.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity should implement Callbacks");
        }
        this.callbacks = (Callbacks) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_create_account_step2, container, false);
        ButterKnife.bind(this, view);

        // The cast assumes an AppCompatActivity host; any other host throws ClassCastException
        // here.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // The action bar is configured only when one exists after setSupportActionBar.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_create_account);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow goes through the host's back logic; in
                // CreateAccountStep1Activity that returns to step 1.
                callbacks.onBackPressed();
            }
        });


        // onActivityResult and onPermissionsGranted both use this selector, so they rely on
        // onCreateView having run.
        imageSelector = ImageSelector.create(
                this,
                new ImageSelector.Callbacks() {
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
                }
        );

        avatarImageChooser.setCallback(() -> {
            // Without both permissions the request goes out with an explanatory message, and
            // onPermissionsGranted opens the selector once they are granted. With both permissions
            // the selector opens at once.
            if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(R.string.permission_request_profile_picture_message, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                imageSelector.select();
            }
        });
        countriesManager.setonCountriesUpdated(new CountriesManager.Callbacks() {
            @Override
            public void onCountriesUpdated(List<Country> countries) {
                // Each reported list goes to the phone field; a failure leaves the field
                // unchanged.
                phoneText.setCountryList(countries, 1);
            }
            @Override
            public void onCountriesFailed() {

            }
        });


        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result, unfiltered, to the selector.
        imageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPermissionsGranted() {
        imageSelector.select();
    }

    /**
     * Invoked when the next button is clicked
     */
    @OnClick(R.id.button_next)
    public void onNext() {
        // When validation fails, nothing reaches the host, and the user stays on this step.
        if (isValidUser()){
            UserRegistration createdUser = createUserFromForm();
            callbacks.onUserRegistrationComplete(createdUser);
        }
    }

    private boolean isValidUser() {
        // With no view, the method returns false, so onNext does nothing before the view exists or
        // after it is gone.
        if (getView() == null){
            return false;
        }

        // Only the field with id mobile_phone is checked, and it is looked up by id rather than
        // through a bound field.
        FormEditText[] allFields    = {
                (FormEditText) getView().findViewById(R.id.mobile_phone),
        };
        boolean allValid = true;

        for (int i = 0; i < allFields.length; i++) {
            FormEditText field = allFields[i];
            // testValidity runs before the && so that each field is checked even after an earlier
            // one fails. This way every invalid field shows its error, not only the first.
            allValid = field.testValidity() && allValid;
        }


        return allValid;
    }

    /**
     * Creates a User object from the form values
     */
    private UserRegistration createUserFromForm() {
        User newUser = new User();

        // The bitmap is Base64-encoded only when one was chosen; otherwise the photo stays unset.
        if (avatarImageChooser.getImageBitmap() != null) {
            newUser.setPhoto(ImageUploaderUtil.toBase64(avatarImageChooser.getImageBitmap()));
        }

        newUser.setPhone(phoneText.getGsmNumber());
        // The address is left empty; the host replaces it with its own fixed address.
        Address address = new Address();

        UserRegistration userRegistration = new UserRegistration(newUser, address);

        return userRegistration;
    }

    public interface Callbacks {
        void onUserRegistrationComplete(UserRegistration user);
        void onBackPressed();
    }
}
