/*
 * Drives GcmIntentService directly with push extras. A message push posts a notification whose tap
 * opens MainActivity and makes the open notifications list reload, while an airfi push without a
 * code posts nothing. The first test borrows MessageCenterActivityTest's helpers to sign in and
 * open the list.
 */
package com.ralsato.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.messagecenter.MessageCenterActivityTest;
import com.ralsato.ui.MainActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GcmIntentServiceTest extends AppTest {

    @Test
    public void pushShowsANotificationThatOpensTheAppAndReloadsTheList() {
        Activity center = MessageCenterActivityTest.openNotifications();
        waitFor(() -> texts(center).contains("Aram left the zone Home"));
        get("/event/deleteAll");
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(GcmIntentService.class, new Intent(app, GcmIntentService.class)
                .putExtra("from", "gcm").putExtra("Message", "Aram arrived at School")).create().startCommand(0, 1);
        waitFor(() -> texts(center).contains(center.getString(R.string.no_messages)));

        // The notification is looked up under id 0 and its text must be the pushed message.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Aram arrived at School", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Launches the saved tap intent as the system would; signed in, MainActivity hands on to
        // the map.
        launch(tap);
        assertTrue(next() instanceof MapActivity);
    }

    @Test
    public void airfiPushWithoutACodeIsDropped() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(GcmIntentService.class, new Intent(app, GcmIntentService.class)
                .putExtra("from", "gcm").putExtra("airfi", "{\"status\":\"done\"}")).create().startCommand(0, 1);
        // An airfi payload lacking a code leaves no notification at all.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
