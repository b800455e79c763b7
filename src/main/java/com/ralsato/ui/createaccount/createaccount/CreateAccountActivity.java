/*
 * Hosts the account form fragment and turns a completed form into an account-creation call.
 * saveUser stamps the registration with the application's operator id, the device type from the
 * "deviceTypeId" extra and the white-label id resource. It copies the address into the user and
 * sends the registration with accountApi.create. When the call succeeds, CreateUserCallback stores
 * the user in sessionManager, starts the next registration screen with the email and device type,
 * and finishes this activity.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Address;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit.client.Response;

import timber.log.Timber;

public class CreateAccountActivity extends BaseRegistrationActivity implements CreateAccountFragment.Callbacks {

    @Inject
    AccountApi accountApi;

    private CreateAccountFragment frag;
    /**
     * Holds the user built in saveUser so the asynchronous success callback can still reach it
     * after saveUser has returned.
     */
    private User theUser;

    @Inject
    SessionManager sessionManager;



    private HashMap<String, Integer> countryMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_device_details);
        frag = new CreateAccountFragment();

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.contentFragment, frag);
        ft.commit();

        // resize the window when the keyboard shows up
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    @Override
    public void onUserRegistrationComplete(UserRegistration userRegistration) {
        saveUser(userRegistration);
    }

    @Override
    public void onUserRegistrationCreated(User user) {

    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous registration step through prevStep instead of the default
        // behaviour of finishing the activity.
        prevStep();
    }



    public AccountApi getApi() {
        return accountApi;
    }

    private void saveUser(UserRegistration userRegistration) {

        CreateUserCallback callback = new CreateUserCallback(this);

        RalsaToApplication app = (RalsaToApplication)getApplication();
        userRegistration.getUser().setOperatorId(app.getOperatorId());

        // If the extra is missing, the device type is set to 0.
        userRegistration.getUser().setDeviceType(getIntent().getIntExtra("deviceTypeId", 0));
        userRegistration.setWhiteLabelId(getResources().getInteger(R.integer.white_label_id));

        // Save a ref to the user and copy the address details into it
        theUser = userRegistration.getUser();
        Address address = userRegistration.getAddress();
        theUser.setState(address.getState());
        theUser.setStreetAddress(address.getStreetAddress());
        theUser.setCity(address.getCity());
        theUser.setZipCode(address.getZipCode());
        theUser.setCountryId(address.getCountryId());

        accountApi.create(userRegistration, callback);
    }

    /**
     * Inner, non-static class, so it can use the activity's theUser, sessionManager and
     * startActivity. Only success is overridden; every other outcome is left to FilipCallback.
     */
    private class CreateUserCallback extends FilipCallback<User> {

        CreateUserCallback(Context context) {
            super(context);
        }

        @Override
        public void success(User user, Response response) {

            // Reads theUser, the object assembled in saveUser, rather than the user parameter
            // delivered with the response.
            Timber.i("User = " + theUser.toString());

            sessionManager.setUser(theUser);

            Intent iNext = new Intent(CreateAccountActivity.this, getNextIntent());
            iNext.putExtra("email", theUser.getEmail());
            iNext.putExtra("deviceTypeId", theUser.getDeviceType());

            startActivity(iNext);
            // Finishing stops Back on the next screen from reopening the filled form.
            finish();
        }
    }
}
