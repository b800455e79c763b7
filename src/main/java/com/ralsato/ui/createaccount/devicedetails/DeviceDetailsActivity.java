/*
 * Runs the add-a-device registration flow as a series of fragments shown in one container, all
 * writing to one shared Device. After the power-on and child-details steps, the flow branches. K1
 * devices scan a QR code. Every other type enters a phone number, receives an SMS code and enters
 * it. Both paths end at the terms step, which registers the device through deviceApi and then sets
 * its profile through deviceApiV2. The flow finishes on an activation step, where the back button
 * is ignored. advanceTo records the step number for each screen, and an event-bus subscription
 * handles the no-SIM dialog while the activity is resumed.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.andreabaccega.widget.FormEditText;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ralsato.BaseRegistrationActivity;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.model.Device;
import com.ralsato.model.Identifiable;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Retrofit;

import timber.log.Timber;

public class DeviceDetailsActivity extends BaseRegistrationActivity implements HasDeviceInterface {
    /**
     * When true, the Continue action on the last step opens the map instead of calling nextStep.
     */
    public static final String EXTRA_RETURN_TO_SENDER = "returnToSender";
    private static final String TAG = "DeviceDetailsActivity";
    private boolean returnToSender;
    /**
     * Taken from the launching intent, defaulting to FILIP; it picks the QR or phone branch and is
     * passed to both deviceApi calls.
     */
    private int deviceTypeId;
    private Fragment step1;
    private ChildDetailsFragment step2;
    private EnterMobileNumberFragment step3;
    private HaveQrCodeReadyFragment step3p5;
    private Fragment step4;
    private TermsOfServiceFragment step5;
    private Device device = new Device();
    /**
     * Step number set by advanceTo: 2 child details, 3 phone, 4 QR ready, 5 code, 6 terms, 7
     * activation; onBackPressed ignores back at 7.
     */
    private int mCurrentIndex;
    private Fragment step6;
    /**
     * The chosen photo is held here and only base64-encoded into the device when the terms are
     * accepted.
     */
    private Bitmap mBmpPhoto;
    @Inject
    Bus bus;
    @Inject
    Retrofit.Builder retrofit;
    @Inject
    DeviceApi deviceApi;
    @Inject
    DeviceApiV2 deviceApiV2;

    private Boolean showContinueAsGuest;
    /**
     * Subscription to the profile update, disposed in onDestroy so its callback cannot run on a
     * destroyed activity.
     */
    private Disposable profileDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_details);
        mCurrentIndex = 0;
        returnToSender = getIntent().getBooleanExtra(EXTRA_RETURN_TO_SENDER, false);
        deviceTypeId = getIntent().getIntExtra("deviceTypeId", Device.DeviceType.FILIP.id);
        showContinueAsGuest = getIntent().getBooleanExtra("showContinueAsGuest", false);
        // The type is set before the fragments are built, because EnterCodeFragment reads it to
        // choose its code layout.
        device.setType(deviceTypeId);
        step1 = new TurnOnDeviceFragment();
        step2 = new ChildDetailsFragment();
        step3 = new EnterMobileNumberFragment();
        step3p5 = new HaveQrCodeReadyFragment();
        step4 = EnterCodeFragment.newInstance(device);
        step5 = new TermsOfServiceFragment();
        step6 = FilipActivationFragment.newInstance(returnToSender, device);
        Bundle args = new Bundle();
        // The key is only added when true, so step1 finds it absent in the normal case.
        if (showContinueAsGuest) {
            args.putBoolean("showContinueAsGuest", showContinueAsGuest);
        }
        step1.setArguments(args);
        // The first step replaces the container without a back-stack entry; later steps are added
        // on the back stack by advanceTo.
        getFragmentManager().beginTransaction().replace(R.id.contentFragment, step1).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only from onResume to onPause, so dialog events are delivered only
        // while the activity is in the foreground.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (profileDisposable != null) {
            profileDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for results that did not come from the scanner; those
        // are passed on to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            if (result.getContents() == null) {
                Timber.d("Cancelled scan");
            } else {
                Timber.d("Scanned");
                handleQrResult(result.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Only the text after the first '#' is parsed, and a result without '#' is ignored. For
     * example, "x#MAC:AA#IMEI:12#ST:01" gives mac "AA", imei "12" and st "01". A status of "03"
     * shows the no-SIM dialog instead, and confirming that dialog reopens the scanner.
     */
    public void handleQrResult(String result) {
        int link = result.indexOf('#');
        if (link >= 0) {
            DeviceDetailsActivity.FragmentStruct fragmentStruct = parseFragment(result.substring(link + 1));
            if ("03".equals(fragmentStruct.st)) {
                NoSimCardDetectedDialog.okay().show(getFragmentManager(), "NO_SIM_CARD_DETECTED_DIALOG");
            } else {
                device.setMac(fragmentStruct.mac);
                device.setImei(fragmentStruct.imei);
                device.setSt(fragmentStruct.st);
                onQrCodeComplete(device);
            }
        }
    }

    public void onChildDetailsNext(View buttonView) {

        ImageChooser imageChooser;
        FormEditText editFirstName;
        FormEditText editLastName;
        FormEditText editBirthDate;
        boolean status;
        imageChooser = findViewById(R.id.profile_picker);

        editFirstName = findViewById(R.id.first_name);
        editLastName = findViewById(R.id.last_name);
        editBirthDate = findViewById(R.id.birth_date);
        FormEditText[] allFields = {editFirstName, editLastName, editBirthDate};
        status = true;
        for (int i = 0; i < allFields.length;i++) {
            // testValidity is called before the && so every field is checked and shows its error,
            // even after an earlier one fails.
            status = allFields[i].testValidity() && status;
        }

        if (imageChooser.getImageBitmap() == null) {
            status = false;
            imageChooser.invalidate();
            Toast.makeText(this, getString(R.string.photo_required), Toast.LENGTH_LONG).show();
        }

        if (status) {
            device.setFirstName(editFirstName.getText().toString());
            device.setLastName(editLastName.getText().toString());
            device.setBirthDate(step2.getDate());
            // The photo stays empty here; the real image is encoded from mBmpPhoto in
            // onAcceptedTerms.
            device.setPhoto("");
            mBmpPhoto = imageChooser.getImageBitmap();

            RadioGroup radioGroup = findViewById(R.id.profileRadioGroup);
            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
            // The checked radio button's tag must be a numeric string; it becomes the profile type
            // sent in updateDeviceProfile.
            device.setProfileType(Integer.valueOf((String) radioButton.getTag()));

            // K1 devices skip the phone number and SMS code and go to the QR-ready step.
            if (deviceTypeId == Device.DeviceType.K1.id) {
                advanceTo(step3p5, 4);
            } else {
                advanceTo(step3, 3);
            }
        }
    }

    public void onDevicePowerUp(View buttonView) {
        Timber.tag("TurnOnDeviceActivity").i("Device on click");
        advanceTo(step2, 2);
    }

    // continue as guest
    public void onContinueAsGuest(View view) {
        Timber.tag("TurnOnDeviceActivity").i("Continue as guest");
        startActivity(new Intent(this, MapActivity.class));
        finish();
    }

    public void onQrCodeReady(View buttonView) {
        Timber.d("QR Code ready");
        scanQrCode();
    }

    // phone number
    public void onEnteredMobileNumber(View buttonView) {
        FormEditText phoneInput = findViewById(R.id.mobile_phone);
        PhoneText phoneText = findViewById(R.id.phone_text);
        final Button nextButton = (Button) findViewById(R.id.NextButton);

        if (phoneInput.testValidity()) {
            final String number = phoneText.getGsmNumber();
            device.setGsmNumber(number);
            RalsaToApplication app = (RalsaToApplication) getApplication();
            Map<String, String> body = new HashMap<String, String>();
            body.put("GsmNumber", number);
            body.put("OperatorId", String.valueOf(app.getOperatorId()));

            // The button stays disabled while the request is in flight so the code cannot be
            // requested twice; it is re-enabled on both success and failure.
            nextButton.setEnabled(false);
            deviceApi.sendActivationCode(deviceTypeId, body, new FilipResponseCallback(this) {
                @Override
                public void success(Response response) {
                    if (nextButton != null) {
                        nextButton.setEnabled(true);
                    }
                    advanceTo(step4, 5);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (nextButton != null) {
                        nextButton.setEnabled(true);
                    }
                    super.failure(error);
                }
            });
        }
    }

    // enter the code
    public void onActivationCodeEnter(View buttonView) {
        EnterCodeFragment enterCodeFragment = (EnterCodeFragment) step4;

        EnterCodeFragment.EnterCodeStateInterface edittext = enterCodeFragment.getState();
        // Only the field returned by the current code state is validated before the code is stored
        // and the terms step is shown.
        if (edittext.getField().testValidity()) {
            device.setActivationCode(edittext.getCode());
            advanceTo(step5, 6);
        }
    }

    // user agrees to terms and conditions
    public void onAcceptedTerms(View buttonView) {
        final Button btn = (Button) findViewById(R.id.tos_accept_btn);
        // The button is disabled and dimmed for both chained requests; each failure path restores
        // it.
        btn.setEnabled(false);
        btn.setAlpha(0.5f);
        if (mBmpPhoto != null) {
            String imageB64 = ImageUploaderUtil.toBase64(mBmpPhoto);
            device.setPhoto(imageB64);
        }
        // Registration has to finish first, because the profile request needs the device id that
        // registration returns.
        deviceApi.registerDevice(device, deviceTypeId, new FilipCallback<Identifiable>(this) {
            @Override
            public void success(Identifiable o, Response response) {
                Timber.i("Device = " + device);
                device.setId(o.getId());
                updateDeviceProfile(device, new FilipCallback<Device>(DeviceDetailsActivity.this) {
                    @Override
                    public void success(Device device, Response response) {
                        super.success(device, response);
                        final RalsaToApplication app = (RalsaToApplication) getApplication();
                        app.setRegistrationDevice(device);
                        // The base64 photo is cleared once both requests have succeeded; on
                        // profile failure it is also cleared, and it is re-encoded on the next
                        // attempt.
                        device.setPhoto("");
                        advanceTo(step6, 7);
                    }

                    @Override
                    public void failure(Throwable error) {
                        super.failure(error);
                        btn.setEnabled(true);
                        btn.setAlpha(1.0f);
                        device.setPhoto("");
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                btn.setEnabled(true);
                btn.setAlpha(1.0f);
                super.failure(error);
            }
        });
    }

    /**
     * With returnToSender set, the flow ends on the map screen; otherwise nextStep decides what
     * follows.
     */
    public void handleOnContinue(View buttonView) {
        if (returnToSender) {
            startActivity(new Intent(DeviceDetailsActivity.this, MapActivity.class));
            finish();
        } else {
            nextStep();
        }
    }

    public void showDatePickerDialog(View view) {
        step2.showDatePickerDialog();
    }

    /**
     * Posted when the user confirms the no-SIM dialog; the QR scan is started again.
     */
    @Subscribe
    public void onDialogOkay(NoSimCardDetectedDialog.Okay event) {
        scanQrCode();
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * Sends the device id and profile type through deviceApiV2. The request runs on the io
     * scheduler and its result is handled on the main thread. On success the callback gets the
     * device with a null Response; on error it gets the throwable.
     */
    private void updateDeviceProfile(Device device, final FilipCallback<Device> callback) {
       final Button btn = (Button) findViewById(R.id.tos_accept_btn);
        Map<String, Integer> body = new HashMap<>();
        body.put("deviceid", device.getId());
        body.put("deviceprofile", device.getProfileType());


        profileDisposable = deviceApiV2.setDeviceProfile(body).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(result -> {
            callback.success(device, null);
        }, error -> {
            callback.failure(error);
        });
    }

    /**
     * The fragment is removed first if it is already attached, so it can be added again as a new
     * back-stack entry. Back then returns to the previous step.
     */
    private void advanceTo(Fragment toFragment, int index) {
        // The code and registration callbacks cannot be cancelled and may answer after the user
        // has left.
        if (isDestroyed()) {
            return;
        }
        if (toFragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(toFragment).commit();
        }
        mCurrentIndex = index;
        getFragmentManager().beginTransaction().add(R.id.contentFragment, toFragment).addToBackStack(null).commit();
    }

    private void onQrCodeComplete(Device device) {
        // The QR path needs no activation code, so it goes straight to the terms step.
        advanceTo(step5, 6);
    }

    private void scanQrCode() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setPrompt("");
        // Only QR codes are accepted, and no prompt text is shown.
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.initiateScan();
    }

    private DeviceDetailsActivity.FragmentStruct parseFragment(String result) {
        // Each '#'-separated part is matched by prefix; unknown parts are ignored and missing keys
        // leave their field null.
        String[] fragments = result.split("[#]");
        DeviceDetailsActivity.FragmentStruct fragmentStruct = new DeviceDetailsActivity.FragmentStruct();
        for (String fragment : fragments) {
            Timber.d(fragment);
            if (fragment.startsWith("MAC:")) {
                fragmentStruct.mac = fragment.substring(4);
            } else if (fragment.startsWith("IMEI:")) {
                fragmentStruct.imei = fragment.substring(5);
            } else if (fragment.startsWith("ST:")) {
                fragmentStruct.st = fragment.substring(3);
            }
        }
        return fragmentStruct;
    }

    @Override
    public void onBackPressed() {
        // At step 7 the device is already registered, so back must not return to the earlier
        // steps.
        if (mCurrentIndex == 7) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Holds the values parsed from a scanned QR code; a field is null when its key was not
     * present.
     */
    private static final class FragmentStruct {
        String mac;
        String imei;
        String st;
    }
}
