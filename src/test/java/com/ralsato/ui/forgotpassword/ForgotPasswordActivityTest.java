/*
 * Tests password recovery. A helper goes from the login screen's forgot link to the request form,
 * sends the account email, waits for the form to close with the sent toast, and returns the mailed
 * link. One test checks the link's form. The other opens the link, sets a new password and signs
 * in with it.
 */
package com.ralsato.ui.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.HandleUrlActivity;
import com.ralsato.R;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ForgotPasswordActivityTest extends AppTest {

    /** From the login screen's link, asks for a reset link; returns the link the server mailed. */
    static String requestReset() {
        Activity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.forgot_password).performClick();
        Activity forgot = next();
        ((TextView) forgot.findViewById(R.id.email_address)).setText(EMAIL);
        forgot.findViewById(R.id.forgot_password_send).performClick();
        // The form finishing is the signal that the request completed.
        waitFor(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.forgot_password_sent), ShadowToast.getTextOfLatestToast());
        return server.lastOutbox(EMAIL).link;
    }

    @Test
    public void resetLinkIsMailed() {
        String link = requestReset();
        assertTrue(link, link.startsWith("http://confirm.example/token/passwordRecovery?token="));
    }

    @Test
    public void newPasswordFromTheLinkSignsIn() {
        // The mailed link is opened through the URL handler as a view intent, the way a mail app
        // would pass it.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(requestReset()), RuntimeEnvironment.getApplication(), HandleUrlActivity.class));
        Activity update = next();
        assertTrue(update instanceof PasswordUpdateActivity);
        ((TextView) update.findViewById(R.id.password)).setText("NewSecret9");
        ((TextView) update.findViewById(R.id.confirm_password)).setText("NewSecret9");
        update.findViewById(R.id.password_update_save).performClick();
        // Saving returns to login, and signing in with the new password must then reach the map.
        assertTrue(next() instanceof LoginActivity);
        signIn(EMAIL, "NewSecret9");
        assertTrue(next() instanceof MapActivity);
    }
}
