/*
 * Both buttons and both permission outcomes end in nextStepAndFinish, so registration goes on
 * whether or not the permission is granted. Only the allow button asks, and only when the
 * permissions are not already held.
 */
package com.ralsato.ui.createaccount;

import android.Manifest;
import android.os.Bundle;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.R;

/**
 * Registration step asking for the location permission, which the Wi-Fi scan of the next step needs.
 */
public class AllowLocationActivity extends BaseRegistrationActivity {

    /**
     * The same array is both checked and requested, so coarse and fine location are always asked
     * for together.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_location);
        findViewById(R.id.allow_location).setOnClickListener(v -> {
            if (hasPermissions(LOCATION_PERMISSIONS)) {
                nextStepAndFinish();
            } else {
                requestPermissions(R.string.permission_request_user_location_message, LOCATION_PERMISSIONS);
            }
        });
        findViewById(R.id.allow_location_later).setOnClickListener(v -> nextStepAndFinish());
    }

    @Override
    protected void onPermissionsGranted(String[] permissions) {
        nextStepAndFinish();
    }

    /**
     * A denial doesn't stop registration; the flow moves on exactly as on a grant.
     */
    @Override
    protected void onPermissionsDenied(String[] permissions) {
        nextStepAndFinish();
    }
}
