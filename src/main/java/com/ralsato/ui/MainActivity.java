package com.ralsato.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.ralsato.ui.map.MapActivity;

/**
 * Launcher: opens the map when signed in, otherwise the welcome screen, and finishes.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = ((RalsaToApplication) getApplication()).isSignedIn();
        startActivity(new Intent(this, signedIn ? MapActivity.class : WelcomeActivity.class));
        finish();
    }
}
