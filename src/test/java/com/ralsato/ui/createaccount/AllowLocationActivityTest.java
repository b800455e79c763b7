/*
 * Walks the onboarding screens after sign-in: allowing location, wifi confirmation, the first safe
 * zone and completion. It checks that the stored registration step goes from 3 to 0.
 */
package com.ralsato.ui.createaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AllowLocationActivityTest extends AppTest {

    /**
     * Reads the saved registration step from default shared preferences, giving -1 when none is
     * stored.
     */
    private static int step() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("registrationStep", -1);
    }

    @Test
    public void onboardingStepsEndOnTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any screen opens, so the allow step runs
        // with location already permitted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        signIn(EMAIL, PASSWORD);
        // Takes the screen that sign-in opened, which this test does not use.
        next();
        Activity allow = launch(new Intent(app, AllowLocationActivity.class));
        assertEquals(3, step());
        allow.findViewById(R.id.allow_location).performClick();
        assertTrue(next() instanceof ConfirmWifiActivity);
        assertTrue(allow.isFinishing());
        Activity zone = launch(new Intent(app, FirstSafeZoneActivity.class));
        assertTrue(texts(zone).contains(zone.getString(R.string.first_safezone_saved)));
        clickText(zone, R.string.reg_finish);
        assertTrue(next() instanceof MapActivity);
        clickText(launch(new Intent(app, OnboardingCompleteActivity.class)), R.string.reg_start);
        assertTrue(next() instanceof MapActivity);
        // Completing onboarding must reset the stored step to 0.
        assertEquals(0, step());
    }
}
