/*
 * Registration step where the user fills in a child profile that is shown by ChildProfileFragment.
 * onSave, which takes a View as a click handler does, first validates every text field, the
 * height/weight widget and the photo chooser. It then builds a ChildProfile from those views plus
 * the registration device's name and birth date, and sends it with DeviceApi.updateChildProfile.
 * Only a successful response moves on through nextStep, and other outcomes are left to
 * FilipResponseCallback. Views are looked up on the activity, so the fragment must already be
 * inflated and attached when onSave runs.
 */
package com.ralsato.ui.createaccount;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.BaseRegistrationActivity;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.ChildProfile;
import com.ralsato.model.Device;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.heightweight.HeightWeight;

import javax.inject.Inject;

import retrofit.client.Response;

public class ChildProfileActivity extends BaseRegistrationActivity {

    /**
     * Filled in by the members injector before use; save needs it to be non-null.
     */
    @Inject
    DeviceApi deviceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_profile);
        // The form views that the other methods find with findViewById belong to this fragment's
        // layout, so they exist only after this transaction has run.
        getFragmentManager().beginTransaction().replace(R.id.contentFragment, new ChildProfileFragment()).commit();
    }

    private boolean isValidProfile() {
        boolean isFieldVerified;
        boolean isFormVerified = true;
        FormEditText relationship = (FormEditText) findViewById(R.id.relationship);
        FormEditText callHow = (FormEditText) findViewById(R.id.parentName);
        FormEditText hair = (FormEditText) findViewById(R.id.hair_color);
        FormEditText eye = (FormEditText) findViewById(R.id.eye_color);
        FormEditText language = (FormEditText) findViewById(R.id.language);
        FormEditText school = (FormEditText) findViewById(R.id.school);

        FormEditText[] allFields = {relationship, callHow, hair, eye,
            language, school};

        // Each testValidity call runs before the && with no short-circuit, so every field can show
        // its own error; for example, if hair fails, eye, language and school are still checked.
        for (FormEditText current : allFields) {
            isFieldVerified = current.testValidity();
            isFormVerified = isFormVerified && isFieldVerified;
        }

        HeightWeight heightWeight = (HeightWeight) findViewById(R.id.height_weight);
        // isValid() sits on the left of the && so it is evaluated even when a text field has
        // already failed.
        isFormVerified = heightWeight.isValid() && isFormVerified;

        ImageChooser imageChooser =  (ImageChooser) findViewById(R.id.profile_picker);
        // A chooser with no bitmap fails the whole form, even when every other field passes.
        if (imageChooser.getImageBitmap() == null) {
            isFormVerified = false;
            imageChooser.invalidate();
        }

        return isFormVerified;
    }

    public ChildProfile createChildProfileFromForm() {
        RalsaToApplication app = (RalsaToApplication) getApplication();
        Device device = app.getRegistrationDevice();
        FormEditText relationship = (FormEditText) findViewById(R.id.relationship);
        FormEditText callHow = (FormEditText) findViewById(R.id.parentName);
        FormEditText hair = (FormEditText) findViewById(R.id.hair_color);
        FormEditText eye = (FormEditText) findViewById(R.id.eye_color);
        FormEditText language = (FormEditText) findViewById(R.id.language);
        FormEditText school = (FormEditText) findViewById(R.id.school);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.gender_radio);
        RadioButton rbMale = (RadioButton) radioGroup.findViewById(R.id.radio_male);
        HeightWeight heightWeight = (HeightWeight) findViewById(R.id.height_weight);
        ImageChooser imageChooser =  (ImageChooser) findViewById(R.id.profile_picker);

        ChildProfile profile = new ChildProfile();
        // 1 = male, 2 = female
        if (rbMale.isChecked()) {
            profile.setGender(1);
        } else {
            profile.setGender(2);
        }
        // On the save path isValidProfile has already ensured that this bitmap is non-null before
        // it is Base64-encoded.
        profile.setPhoto(ImageUploaderUtil.toBase64(imageChooser.getImageBitmap()));
        // Birth date and names are taken from the registration device, not from this form.
        profile.setBirthDate(device.getBirthDate());
        profile.setRelationship(relationship.getText().toString());
        profile.setCalledByChild(callHow.getText().toString());
        profile.setHair(hair.getText().toString());
        profile.setEye(eye.getText().toString());
        profile.setLanguage(language.getText().toString());
        profile.setSchool(school.getText().toString());
        profile.setFirstName(device.getFirstName());
        profile.setLastName(device.getLastName());
        // Both getters are named in metric units and are cast to float for the model.
        profile.setHeight((float) heightWeight.getHeightInCm());
        profile.setWeight((float) heightWeight.getWeightInKg());
        profile.setUpdate(true);
        return profile;
    }

    /**
     * When validation fails, nothing is sent and the user stays on the form with the field errors
     * shown.
     */
    public void onSave(View view) {
        if (isValidProfile()) {
            save();
        }
    }

    private void save() {
        RalsaToApplication app = (RalsaToApplication) getApplication();
        Device device = app.getRegistrationDevice();
        ChildProfile profile = createChildProfileFromForm();
        // Needs a registration device whose id is non-null, since it is unboxed through intValue.
        deviceApi.updateChildProfile(device.getId().intValue(), profile, new FilipResponseCallback(this) {
            @Override
            public void success(Response response) {
                // Advances only after the server has accepted the update.
                nextStep();
            }
        });
    }

}
