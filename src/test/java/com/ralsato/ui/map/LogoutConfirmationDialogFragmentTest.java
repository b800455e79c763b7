/*
 * Signs in, proves the access token works against the profile endpoint, logs out from the drawer
 * and confirms. It then finds the Welcome start among the activities the app started and launches
 * it, and waits until the server rejects the old token with 401. The 200 seen before logout ties
 * the later 401 to the logout itself.
 */
package com.ralsato.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.ui.WelcomeActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class LogoutConfirmationDialogFragmentTest extends AppTest {

    @Test
    public void drawerLogoutEndsTheSessionOnTheServerAndShowsWelcome() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        RalsaToApplication app = (RalsaToApplication) map.getApplication();
        // The token is read before logout, since the session is cleared afterwards.
        String token = app.getSessionManager().current().getAccessToken();
        assertEquals(200, status(token));
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.navigation_item_logout, 0);
        // Runs the dialog fragment's pending add, so the lookup by tag can find it.
        map.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) map.getFragmentManager().findFragmentByTag("LOGOUT_CONF_DLG");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !app.isSignedIn());
        // Logout starts Welcome. A map photo request still under way comes back 401 and may start Login after it.
        Intent welcome = null;
        // Drains every started intent and keeps the last one for Welcome, so a Login start queued
        // after it does not hide it.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (new ComponentName(app, WelcomeActivity.class).equals(started.getComponent())) {
                welcome = started;
            }
        }
        assertNotNull(welcome);
        launch(welcome);
        // The server-side session end is awaited rather than asserted at once, because it can
        // arrive after the app reports being signed out.
        waitFor(() -> status(token) == 401);
    }

    /** What the server answers to the token's profile request. */
    private static int status(String token) {
        try {
            // Uses a plain HttpURLConnection outside the app's client, with the token sent as the
            // whole Authorization value. getResponseCode returns 4xx codes without throwing, and
            // other failures fail the test.
            HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/user/profile").openConnection();
            c.setRequestProperty("Authorization", token);
            return c.getResponseCode();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
