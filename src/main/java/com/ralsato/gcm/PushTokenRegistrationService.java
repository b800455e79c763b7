/*
 * Restarts push-token registration by starting RegistrationIntentService whenever the instance ID
 * token is refreshed.
 */
package com.ralsato.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class PushTokenRegistrationService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
