/*
 * Registers a new account and resends the confirmation mail from the confirm screen. It then opens
 * the new link through the URL handler and expects the confirm screen, then watch pairing, with
 * the user signed in.
 */
package com.ralsato.ui.createaccount;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralsato.AppTest;
import com.ralsato.HandleUrlActivity;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.ui.createaccount.createaccount.CreateAccountActivityTest;
import com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ConfirmEmailActivityTest extends AppTest {

    @Test
    public void resentLinkConfirmsTheEmailAndPairingStarts() {
        CreateAccountActivityTest.register("confirm@example.com", "Passw0rd!", "Passw0rd!", "091234567");
        Activity confirm = next();
        String first = server.lastOutbox("confirm@example.com").link;
        // Resend is tapped again on each poll until the latest toast reads email_sent.
        waitFor(() -> {
            confirm.findViewById(R.id.resend_email).performClick();
            return confirm.getString(R.string.email_sent).equals(ShadowToast.getTextOfLatestToast());
        });
        String link = server.lastOutbox("confirm@example.com").link;
        // The resend must mail a new link, not repeat the first one.
        assertNotEquals(first, link);
        // The user leaves for the mail app and opens the link there.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(confirm);
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), HandleUrlActivity.class));
        // The handler passes the link to the confirm screen, which must then start pairing.
        assertTrue(next() instanceof ConfirmEmailActivity);
        Activity pairing = next();
        assertTrue(pairing.getClass().getName(), pairing instanceof DeviceDetailsActivity);
        assertTrue(((RalsaToApplication) pairing.getApplication()).isSignedIn());
    }
}
