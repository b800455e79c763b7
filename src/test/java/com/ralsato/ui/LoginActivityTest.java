/*
 * Signs in through the login screen against the seeded backend. The right password leads to the
 * map, marks the application signed in and shows the account's two watches as markers. A wrong one
 * shows the login-failed toast and leaves the application signed out.
 */
package com.ralsato.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void seededAccountSignsInAndTheMapShowsItsWatches() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        assertTrue(map instanceof MapActivity);
        assertTrue(((RalsaToApplication) map.getApplication()).isSignedIn());
        MapFragment fragment = (MapFragment) map.getFragmentManager().findFragmentById(R.id.fragment_map);
        GoogleMap[] googleMap = new GoogleMap[1];
        // getMapAsync delivers the map later, so the callback fills the array slot and the wait
        // checks both the slot and the marker count.
        fragment.getMapAsync(m -> googleMap[0] = m);
        waitFor(() -> googleMap[0] != null && googleMap[0].getMarkers().size() == 2);
    }

    @Test
    public void wrongPasswordShowsTheError() {
        Activity login = signIn(EMAIL, "wrong-password");
        // The toast comes from the network callback, so the test waits for one before comparing
        // its text.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(((RalsaToApplication) login.getApplication()).isSignedIn());
    }
}
