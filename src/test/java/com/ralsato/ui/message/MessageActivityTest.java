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

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class MessageActivityTest extends AppTest {

    @Test
    public void smsIsSentToTheWatchAndListed() {
        signIn(EMAIL, PASSWORD);
        next();
        Device device = new Device();
        device.setId(101);
        Activity sms = launch(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra(MessageActivity.ARG_DEVICE, device));
        waitFor(() -> texts(sms).contains("I am at school"));
        assertFalse(sms.findViewById(R.id.send_button).isEnabled());
        ((TextView) sms.findViewById(R.id.text_message)).setText("Come home");
        assertTrue(sms.findViewById(R.id.send_button).isEnabled());
        sms.findViewById(R.id.send_button).performClick();
        assertFalse(sms.findViewById(R.id.send_button).isEnabled());
        waitFor(() -> server.lastOutbox("+37491000101") != null);
        assertEquals("Come home", server.lastOutbox("+37491000101").text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> texts(sms).contains("Come home") && texts(sms).contains(sms.getString(R.string.message_from, sms.getString(R.string.me))));
    }
}
