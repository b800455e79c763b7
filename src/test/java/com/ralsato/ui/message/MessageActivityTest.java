/*
 * Tests the SMS screen for device 101, launched directly with a Device extra that carries only the
 * id. serverDown stops the backend and sets a static flag, and the @After method restarts it from
 * the seed only when that flag is set. The tests cover sending and listing, polling after a failed
 * refresh, and the toast for a failed send.
 */
package com.ralsato.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Device;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MessageActivityTest extends AppTest {

    @Test
    public void smsIsSentToTheWatchAndListed() {
        signIn(EMAIL, PASSWORD);
        next();
        Activity sms = openSms();
        waitFor(() -> texts(sms).contains("I am at school"));
        // Send stays disabled while the text is empty, enables once text is typed and disables
        // again right after a send.
        assertFalse(sms.findViewById(R.id.send_button).isEnabled());
        ((TextView) sms.findViewById(R.id.text_message)).setText("Come home");
        assertTrue(sms.findViewById(R.id.send_button).isEnabled());
        sms.findViewById(R.id.send_button).performClick();
        assertFalse(sms.findViewById(R.id.send_button).isEnabled());
        // The server records the last message sent to the watch's number.
        waitFor(() -> server.lastOutbox("+37491000101") != null);
        assertEquals("Come home", server.lastOutbox("+37491000101").text);
        // Advancing two seconds lets the screen's refresh list the sent text with its from-me
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> texts(sms).contains("Come home") && texts(sms).contains(sms.getString(R.string.message_from, sms.getString(R.string.me))));
    }

    @Test
    public void aFailedRefreshKeepsPolling() throws Exception {
        signIn(EMAIL, PASSWORD);
        next();
        serverDown();
        Activity sms = openSms();
        // Lets the failing load finish, so the seeded message is absent.
        idle();
        assertFalse(texts(sms).contains("I am at school"));
        // The backend answers again; it has forgotten the session, so the user signs in again.
        serverUp();
        signIn(EMAIL, PASSWORD);
        next();
        // Ten seconds of looper time lets polling retry after the failure and load the messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> texts(sms).contains("I am at school"));
    }

    @Test
    public void aFailedSendSaysSo() {
        signIn(EMAIL, PASSWORD);
        next();
        Activity sms = openSms();
        waitFor(() -> texts(sms).contains("I am at school"));
        serverDown();
        ((TextView) sms.findViewById(R.id.text_message)).setText("Come home");
        sms.findViewById(R.id.send_button).performClick();
        // A failed send finishes the screen and shows the send-failed toast.
        waitFor(sms::isFinishing);
        assertEquals(sms.getString(R.string.message_send_failed), ShadowToast.getTextOfLatestToast());
    }

    private static boolean down;

    private static Activity openSms() {
        Device device = new Device();
        device.setId(101);
        return launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra(MessageActivity.ARG_DEVICE, device));
    }

    /** The stand-in backend stops answering, as when the network drops. */
    private static void serverDown() {
        server.stop();
        down = true;
    }

    /** A fresh stand-in backend answers again, from the seed. */
    @After
    public void serverUp() throws Exception {
        // The server is restarted only if a test stopped it, so other tests keep the running
        // server and its state.
        if (down) {
            startServer();
            down = false;
        }
    }
}
