/*
 * Fetches a push token for the configured sender id on IntentService's worker thread and posts it
 * to the server through the injected UserApi. It then records in default shared preferences
 * whether that succeeded, under SENT_TOKEN_TO_SERVER. Whatever the outcome, it broadcasts
 * REGISTRATION_COMPLETE locally so listeners can read the flag. userApi must be injected in
 * onCreate before any intent is handled.
 */
package com.ralsato.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.v2.UserApi;

import java.util.Collections;

import javax.inject.Inject;

import timber.log.Timber;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    @Inject UserApi userApi;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RalsaToApplication app = (RalsaToApplication) getApplication();
        // Injection runs here, on creation, so userApi is set before onHandleIntent first runs on
        // the worker thread.
        app.inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Any exception, from the token fetch or from the server call, stores false. true is
        // stored only after sendRegistrationToServer returns without throwing.
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String gcmToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null);
            Timber.d("GCM Registration Token received");

            sendRegistrationToServer(gcmToken);
            sharedPreferences.edit().putBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, true).apply();
        } catch (Exception e) {
            Timber.e(e, "Failed to complete token refresh");
            sharedPreferences.edit().putBoolean(GcmPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }

        // Sent after both the success and the failure path, once the preference has been written.
        Intent registrationComplete = new Intent(GcmPreferences.REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void sendRegistrationToServer(String token) {
        // The request body is a one-entry map, {"Gcm": token}.
        userApi.setGcm(Collections.singletonMap("Gcm", token));
    }

}
