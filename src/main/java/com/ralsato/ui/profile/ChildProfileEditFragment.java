/*
 * Shows an editable form for the child profile of one Device, which newInstance passes in through
 * the arguments bundle. After the view is built, the profile and its picture are fetched together
 * off the main thread, and the form is filled from them. Height and weight appear in whole cm and
 * kg, or in inches and pounds, depending on the units preference. Save from the menu checks that
 * both names are filled, writes the form back into theChildProfile (converting imperial input to
 * metric), and sends it. The result returns as a DeviceEvent.UpdateProfile on the bus and ends in
 * the host Callback or in a toast.
 */
package com.ralsato.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.AppPreferencesManager;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.model.ChildProfile;
import com.ralsato.model.Device;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.DatePickerFragment;
import com.ralsato.ui.ImageSelector;
import com.ralsato.ui.view.ImageChooser;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import retrofit.client.Response;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Lets the user edit the child profile of a device.
 */
public class ChildProfileEditFragment extends BaseFragment {

    /**
     * Request code the date picker is targeted with; onActivityResult uses it to tell a picked
     * date apart from an image-selection result, which gets every other code.
     */
    private static final int REQUEST_DATE = 100;
    /**
     * Arguments key under which newInstance stores the Device and onCreate reads it back.
     */
    public static final String ARG_DEVICE = "Device";

    @BindView(R.id.profile_picker) ImageChooser imageChooser;

    @BindView(R.id.input_layout_first_name) TextInputLayout txtInputFirstName;
    @BindView(R.id.input_layout_last_name) TextInputLayout txtInputLastName;
    @BindView(R.id.first_name) EditText txtFirstName;
    @BindView(R.id.last_name) EditText txtLastName;
    @BindView(R.id.birth_date) EditText txtBirthDate;
    @BindView(R.id.gender_radio) RadioGroup radioGender;
    @BindView(R.id.hair_color) EditText txtHairColor;
    @BindView(R.id.eye_color) EditText txtEyeColor;
    @BindView(R.id.language) EditText txtLanguage;
    @BindView(R.id.relationship) EditText txtRelationship;
    @BindView(R.id.called_by_child) EditText txtCalledByChild;
    @BindView(R.id.height) EditText txtHeight;
    @BindView(R.id.weight) EditText txtWeight;
    @BindView(R.id.til_height) TextInputLayout tilHeight;
    @BindView(R.id.til_weight) TextInputLayout tilWeight;
    @BindView(R.id.til_language) TextInputLayout tilLanguage;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * appPreferencesManager decides metric or imperial, both when the form is shown and when it is
     * saved.
     */
    @Inject AppPreferencesManager appPreferencesManager;
    @Inject DeviceApi mDeviceApi;
    @Inject DeviceApiV2 mDeviceApiV2;
    @Inject Bus bus;
    /**
     * Builder used only to build a Retrofit when a failed update is turned into an error response.
     */
    @Inject Retrofit.Builder retrofit;

    /**
     * Set in onCreate from the arguments; its id keys the profile, image and update requests.
     */
    private Device theDevice;
    /**
     * Null until the load in onViewCreated succeeds; saveFields returns early and the date result
     * skips it while it is null.
     */
    private ChildProfile theChildProfile;
    private ImageSelector imageSelector;
    /**
     * Kept so that onDestroyView can cancel the load and stop it from filling views that are gone.
     */
    private Subscription profileSubscription;

    private Callback callback;

    private static SimpleDateFormat GMTTimeFormatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);
    static {
        // Set once at class load, so every use of the shared formatter prints in GMT whatever the
        // device zone is.
        GMTTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * The host activity must implement this, and onCreate checks it. onEditComplete receives the
     * device and the picture shown at that moment; onEditCanceled follows a tap on the navigation
     * icon.
     */
    public interface Callback {
        void onEditComplete(Device theDevice, Bitmap aBitmap);
        void onEditCanceled();
    }

    public static ChildProfileEditFragment newInstance(final Device aDevice){
        Bundle args = new Bundle();
        // The Device goes in as a Serializable; onCreate reads it back with the same key.
        args.putSerializable(ARG_DEVICE, aDevice);

        ChildProfileEditFragment fragment = new ChildProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Verify that the host activity implements the callback interface
        if (!(getActivity() instanceof Callback)) {
            // Fails during creation instead of later, at the first callback.
            throw new ClassCastException(getActivity().toString()
                    + " must implement Callback");
        }
        callback = (Callback) getActivity();
        // Fragments made by newInstance always have arguments; onViewCreated and saveFields both
        // use theDevice's id.
        if(getArguments() != null) {
            theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
        }

        // Needed so that onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_child_profile_edit, container, false);
        ButterKnife.bind(this, v);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // The up arrow, shown with the cancel icon set above, cancels the edit instead of
        // navigating up.
        toolbar.setNavigationOnClickListener((view) -> callback.onEditCanceled());
        v.findViewById(R.id.birth_date).setOnClickListener((view) -> showCalendar());

        // Created anew with each view. A chosen bitmap only updates the preview; saveFields
        // encodes it later from the chooser.
        imageSelector = ImageSelector.create(this, new ImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap bitmap) {
                imageChooser.setImageBitmap(bitmap);
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
        imageChooser.setCallback(() -> {
            // Both camera and storage permissions are needed. When they are granted,
            // onPermissionsGranted starts the same selection.
            if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(R.string.permission_request_profile_picture_message, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                imageSelector.select();
            }
        });

        // Metric switches the hints to cm and kg; otherwise the layout's own hints stay.
        if (appPreferencesManager.getUnits() == AppPreferencesManager.Units.metric) {
            tilHeight.setHint(getString(R.string.height_cm));
            tilWeight.setHint(getString(R.string.weight_kg));
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // zip pairs the profile with the picture, so the form fills only when both have
            // arrived. An image failure or a non-200 status becomes a null bitmap and leaves the
            // default picture, while a profile failure sends the whole stream to the error
            // handler.
            profileSubscription = Observable.zip(
                    mDeviceApi.getChildProfile(theDevice.getId().intValue()),
                    mDeviceApi.getChildImage(theDevice.getId().intValue()).map((response) -> parseImageResponse(response)).onErrorReturn((e) -> null), Pair::create)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((pair) -> {
                        theChildProfile = pair.first;
                        populateFields();
                        if (pair.second != null) {
                            imageChooser.setImageBitmap(pair.second);
                        }
                    }, (e) -> {
                        // The activity may be gone by the time the error arrives, and the toast is
                        // skipped then.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), FilipErrorList.newInstance((Throwable) e).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
    }

    @Override
    public void onDestroyView() {
        // Null if onViewCreated never ran.
        if (profileSubscription != null) {
            profileSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the host activity after detaching.
        callback = null;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch(item.getItemId()) {
            // Saves only when both name fields pass isValidProfile; the server result arrives
            // later by bus.
            case R.id.action_save:

                handleSave();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Formats with the default locale's short date style and no time part, in the device's time
     * zone.
     */
    public static String getLocalTimeString(Date aDate) {

        DateTime dateTime = new DateTime(aDate);
        return dateTime.toString(DateTimeFormat.patternForStyle("S-", Locale.getDefault()));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled date picker or image selection leaves everything unchanged.
        if(resultCode != Activity.RESULT_OK){
            return;
        }

        if(requestCode == REQUEST_DATE){

            // The chosen date is read from the "theDate" extra; a null date is only logged.
            Date theDate = (Date) data.getSerializableExtra("theDate");

            if(theDate != null) {
                // Before the profile has loaded, only the text field shows the picked date and it
                // is not stored in any profile.
                if (theChildProfile != null) {
                    theChildProfile.setBirthDate(theDate);
                }
                String localTime = getLocalTimeString(theDate);
                txtBirthDate.setText(localTime);
            }else{
                Timber.e("Date is null");
            }
        } else {
            // Any other request code belongs to the image selector, which handles that result
            // itself.
            imageSelector.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPermissionsGranted() {
        imageSelector.select();
    }

    /**
     * Runs on the main thread after the load succeeds; theChildProfile and theDevice must be
     * non-null here.
     */
    public void populateFields(){

        // gender 2 is female, anything else is shown as male
        int id = theChildProfile.getGender() == 2 ? R.id.radio_female : R.id.radio_male;
        RadioButton radioButton = (RadioButton) radioGender.findViewById(id);
        radioButton.setChecked(true);

        if(txtBirthDate != null) {
            if (theChildProfile.getBirthDate() != null) {
                String birthDate = getLocalTimeString(theChildProfile.getBirthDate());
                txtBirthDate.setText(birthDate);
            }
        }

        txtFirstName.setText(theChildProfile.getFirstName());
        txtLastName.setText(theChildProfile.getLastName());
        txtHairColor.setText(theChildProfile.getHair());
        txtEyeColor.setText(theChildProfile.getEye());
        txtRelationship.setText(theChildProfile.getRelationship());
        txtCalledByChild.setText(theChildProfile.getCalledByChild());
        // The language hint takes the device's first name as the string's format argument.
        tilLanguage.setHint(getString(R.string.language, theDevice.getFirstName()));
        txtLanguage.setText(theChildProfile.getLanguage());
        // Metric shows whole numbers using DecimalFormat's default half-even rounding, so 100.6 cm
        // shows 101. Imperial floors height to inches and truncates weight to pounds.
        if (appPreferencesManager.getUnits() == AppPreferencesManager.Units.metric) {
            txtWeight.setText(new DecimalFormat("#0").format(theChildProfile.getWeight()));
            txtHeight.setText(new DecimalFormat("#0").format(theChildProfile.getHeight()));
        } else {
            txtWeight.setText(String.valueOf(calculateWeightInLbs(theChildProfile.getWeight())));
            txtHeight.setText(String.valueOf(calculateHeightInInches(theChildProfile.getHeight())));
        }

    }

    /**
     * Does nothing until the profile has loaded. Otherwise copies the form into the profile and
     * sends it to the server; the outcome is posted on the bus as a DeviceEvent.UpdateProfile.
     */
    public void saveFields(){

        if (theChildProfile == null) {
            return;
        }

        // Any state other than male being checked, including no choice, saves as 2, which
        // populateFields shows as female.
        if( ((RadioButton) radioGender.findViewById(R.id.radio_male)).isChecked()){

            theChildProfile.setGender(1);
        }else{
            theChildProfile.setGender(2);
        }

        theChildProfile.setFirstName(txtFirstName.getText().toString());
        theChildProfile.setLastName(txtLastName.getText().toString());
        theChildProfile.setHair(txtHairColor.getText().toString());
        theChildProfile.setEye(txtEyeColor.getText().toString());
        theChildProfile.setRelationship(txtRelationship.getText().toString());
        theChildProfile.setCalledByChild(txtCalledByChild.getText().toString());
        // The preview currently shown, whether loaded or newly picked, is encoded and sent with
        // every save.
        theChildProfile.setPhoto(ImageUploaderUtil.toBase64(imageChooser.getImageBitmap()));
        theChildProfile.setLanguage(txtLanguage.getText().toString());
        try {
            // Imperial input is converted back to cm before storing, unless it still shows the
            // stored value. Empty or non-numeric text throws, and the stored height is kept.
            double height = Double.parseDouble(txtHeight.getText().toString());
            if (appPreferencesManager.getUnits() == AppPreferencesManager.Units.imperial) {
                // For example, stored 100 cm shows 39 in: saving 39 keeps 100 cm, while entering
                // 40 stores 40 × 2.54 = 101.6 cm.
                height = height == calculateHeightInInches(theChildProfile.getHeight())
                        ? theChildProfile.getHeight() : calculateHeightInCm(height);
            }
            // Metric input is stored as typed, cast to float.
            theChildProfile.setHeight((float) height);
        } catch (NumberFormatException ignored) {
            // keep the previous height
        }
        try {
            double weight = Double.parseDouble(txtWeight.getText().toString());
            if (appPreferencesManager.getUnits() == AppPreferencesManager.Units.imperial) {
                // Entering 50 lb stores 50 × 0.453592 = 22.6796 kg; an unchanged value keeps the
                // stored kilograms instead of losing what truncation cut off.
                weight = weight == calculateWeightInLbs(theChildProfile.getWeight())
                        ? theChildProfile.getWeight() : calculateWeightInKg(weight);
            }
            theChildProfile.setWeight((float) weight);
        } catch (NumberFormatException ignored) {
            // keep the previous weight
        }

        theChildProfile.setUpdate(true);

        // The request runs on a new thread, and both outcomes are posted to the bus from the main
        // thread, where onChildProfileUpdated handles them.
        mDeviceApi.updateChildProfile(theDevice.getId().intValue(), theChildProfile)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    bus.post(new DeviceEvent.UpdateProfile(BaseResponse.SUCCESS));
                }, (e) -> {
                    // BaseResponse.create gets the error together with a built Retrofit to form
                    // the failure response and its message.
                    bus.post(new DeviceEvent.UpdateProfile(BaseResponse.create(e, retrofit.build())));
                });
    }

    @Subscribe
    public void onChildProfileUpdated(DeviceEvent.UpdateProfile event) {
        // Success ends the edit through the host with the picture now shown; failure shows the
        // response message and leaves the form open.
        if (event.response.isSuccessfull()) {
            callback.onEditComplete(theDevice, imageChooser.getImageBitmap());
        } else {
            Toast.makeText(getActivity(), event.response.message, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSave() {

        if (isValidProfile()) {
            saveFields();
        }
    }

    /**
     * Every required layout is checked without stopping at the first failure. An empty or missing
     * field gets the required-field error, and a filled one has its error cleared. Text made only
     * of spaces counts as filled, since TextUtils.isEmpty tests only for zero length.
     */
    private boolean isValidProfile(){
        boolean valid = true;
        TextInputLayout required[] = { txtInputFirstName, txtInputLastName };

        for (TextInputLayout r : required) {
            if (r.getEditText() != null && !TextUtils.isEmpty(r.getEditText().getText().toString())) {
                r.setErrorEnabled(false);
                r.setError(null);
            } else {
                r.setErrorEnabled(true);
                r.setError(getString(R.string.error_field_required));
                valid &= false;
            }
        }
        return valid;
    }

    private void showCalendar(){
        DatePickerFragment dialog = new DatePickerFragment();
        // The target fragment and request code let the dialog report back through onActivityResult
        // with REQUEST_DATE.
        dialog.setTargetFragment(this, REQUEST_DATE);
        dialog.show(getFragmentManager(), "datePicker");
    }

    /**
     * Decodes only a 200 body; any other status, a read failure or data BitmapFactory cannot
     * decode yields null, which the caller treats as no picture.
     */
    private Bitmap parseImageResponse(Response response) {
        try {
            if (response.getStatus() == 200) {
                return BitmapFactory.decodeStream(response.getBody().in());
            }
        } catch (IOException e) {
            Timber.e("Error parsing Image Response : " + e.getMessage());
        }
        return null;
    }
    /**
     * Floors the value, so 100 cm gives 39.37 and shows 39 in. Saving 39 unchanged keeps 100 cm.
     */
    private int calculateHeightInInches(float heightCm) {
        double inches = heightCm / 2.54;
        return (int) Math.floor(inches);
    }

    /**
     * No rounding, so 39 in gives 99.06 cm; the unchanged check in saveFields is what keeps a
     * stored 100 cm.
     */
    private double calculateHeightInCm(double heightInInches) {
        return heightInInches * 2.54;
    }

    /**
     * The int cast truncates, so 20 kg gives 44.09 and shows 44 lb. Saving 44 unchanged keeps
     * 20 kg.
     */
    private int calculateWeightInLbs(float kilograms) {
        return (int) (kilograms / 0.453592);
    }

    /**
     * No truncation, so 44 lb gives 19.958048 kg; unchanged input avoids this through the check in
     * saveFields.
     */
    private double calculateWeightInKg(double pounds) {
        return pounds * 0.453592;
    }

}
