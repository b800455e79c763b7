/*
 * Shows the first-safe-zone layout as one registration step; its finish-up handler advances the
 * flow through the base class's nextStep without saving anything here.
 */
package com.ralsato.ui.createaccount;

import android.os.Bundle;
import android.view.View;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.R;
import com.ralsato.api.v2.DeviceApi;

import javax.inject.Inject;

public class FirstSafeZoneActivity extends BaseRegistrationActivity{

    @Inject
    DeviceApi deviceApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_safe_zone);
    }

    public void onFinishUpClick(View view) {
        nextStep();
    }
}
