/*
 * Checks that the start link, opened through HandleUrlActivity, leads to the map when signed in
 * and on to the login screen once the session is gone.
 */
package com.ralsato;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HandleUrlActivityTest extends AppTest {

    private static void open(String link) {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), HandleUrlActivity.class));
    }

    @Test
    public void startLinkOpensTheMapOrLoginOnceSignedOut() {
        signIn(EMAIL, PASSWORD);
        // Signing in opens the map first, so the link is then opened from a signed-in state.
        assertTrue(next() instanceof MapActivity);
        open("filip://app?startapplication");
        assertTrue(next() instanceof MapActivity);
        // Signed out (as after logging out), the map sends the user to the login screen.
        RalsaToApplication.getApplication().getSessionManager().destroy();
        open("filip://app?startapplication");
        // Each next() launches only the latest started activity, so the map has to run before it
        // can start the login screen.
        assertTrue(next() instanceof MapActivity);
        assertTrue(next() instanceof LoginActivity);
    }
}
