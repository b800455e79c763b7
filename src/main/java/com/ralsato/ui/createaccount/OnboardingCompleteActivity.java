/*
 * Shows the last onboarding screen. Tapping start sets the stored registration step back to zero,
 * opens the map screen and closes this one.
 */
package com.ralsato.ui.createaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.R;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.ui.map.MapActivity;

import javax.inject.Inject;

/**
 * Last step of the onboarding; starting from here opens the map.
 */
public class OnboardingCompleteActivity extends BaseRegistrationActivity
{

    @Inject
    DeviceApi deviceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding_complete);
    }

    public void onStartClick(View view)
    {

        // reset the registration steps.
        setRegistrationStep(0);

        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from the map does not return to it.
        finish();
    }
}
