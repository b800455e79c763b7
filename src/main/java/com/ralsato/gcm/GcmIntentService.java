/*
 * Receives push messages and sorts each payload by which key it carries. getNotificationType
 * checks "airfi" before "callType", so a bundle with both keys is handled as airfi. Airfi and call
 * payloads become local broadcasts with a fixed action per code. Any other message is posted as a
 * system notification and followed by the "com.ralsato.action.messages.refresh" broadcast, which
 * MessageCenterFragment's receiver turns into a reload. The notification channel is created
 * lazily, once per service instance, guarded by channelCreated.
 */
package com.ralsato.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmListenerService;
import com.ralsato.R;
import com.ralsato.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GcmIntentService extends GcmListenerService {
    private static final String TAG = "GcmIntentService";

    private final static String channelId = "FiLIP-Notification-Channel-1";
    private final static String channelName = "FiLIP Notification Channel 1";

    /**
     * Set to true after the first createChannel call even below Android O, where no channel is
     * made, so the version check runs once per service instance.
     */
    private boolean channelCreated = false;

    /**
     * The broadcasts are local, so only receivers registered in this app process get them. An
     * airfi or call message that maps to no intent is dropped without showing anything to the
     * user.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        NotificationType notificationType  = getNotificationType(data);

        if(notificationType == NotificationType.NotificationTypeAirfi) {
            Intent airfiIntent = createIntentForAirfiNotification(data);
            if(airfiIntent != null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(airfiIntent);
            }

        } else if(notificationType == NotificationType.NotificationTypeCall) {
            Intent callIntent = createIntentForCallNotification(data);
            if(callIntent != null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(callIntent);
            }

        } else {
            String message = data.getString("Message");
            sendNotification(message);

            // Sent even when sendNotification returned early for lack of a NotificationManager, so
            // an open message list still reloads.
            Intent i = new Intent("com.ralsato.action.messages.refresh");
            LocalBroadcastManager.getInstance(this).sendBroadcast(i);
        }
    }

    private void sendNotification(String message) {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if(notificationManager == null) {
            return;
        }

        // From Android O on, notify needs the channel to exist first, so the channel is created
        // before the builder uses channelId.
        if(!channelCreated) {
            createChannel(notificationManager);
        }

        Intent intent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity. With autoCancel set, the tap also removes
        // the notification.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                    .setTicker(message)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_notification_bar)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        notificationBuilder.setContentIntent(contentIntent);

        Notification notification = notificationBuilder.build();
        // These default flags are OR'd onto the built notification and add the system sound and
        // vibration. From Android O on, the channel's own settings govern these instead.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The id is always 0, so each new message replaces the one already shown instead of
        // stacking.
        notificationManager.notify(0, notification);
    }

    private void createChannel(NotificationManager notificationManager) {
        // Notification channels exist only from API 26. Older versions skip straight to marking
        // the flag.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        channelCreated = true;
    }

    /**
     * The order of the checks gives airfi priority. A null bundle or one with neither key is
     * Unknown and falls to the plain-message branch.
     */
    private NotificationType getNotificationType(Bundle data) {
        if(data != null && data.containsKey("airfi")) {
            return NotificationType.NotificationTypeAirfi;
        } else if(data != null && data.containsKey("callType")) {
            return NotificationType.NotificationTypeCall;
        }

        return NotificationType.NotificationTypeUnknown;
    }

    /**
     * The "airfi" value is a JSON string read through objectInJsonString. For example {"code":2}
     * gives the registration-completed intent and {"code":3} the device-cancelled one. Any other
     * code, a missing code or bad JSON gives null.
     */
    private Intent createIntentForAirfiNotification(Bundle data) {

        if(data != null && data.containsKey("airfi")) {
            String airfi = data.getString("airfi");
            Integer airfiCode = (Integer)objectInJsonString(airfi, "code");
            if(airfiCode == null) {
                return null;
            }
            if(airfiCode == 2) {
                return new Intent("com.ralsato.catalyst.registration.completed");
            } else if(airfiCode == 3) {
                return new Intent("com.ralsato.catalyst.device.cancelled");
            }
        }

        return null;
    }

    private Intent createIntentForCallNotification(Bundle data) {
        if(data != null && data.containsKey("callType")) {
            String callType = data.getString("callType");
            // The value is a numeric string: "1" maps to accepted, "2" to declined and "3" to
            // ended. Any other number leaves the switch and returns null.
            int callTypeCode = Integer.parseInt(callType);
            switch (callTypeCode) {

                // Call was accepted
                case 1:
                    return new Intent("com.ralsato.pushnotifications.call.accepted");
                // Call was declined
                case 2:
                    return new Intent("com.ralsato.pushnotifications.call.declined");
                // Call ended
                case 3:
                    return new Intent("com.ralsato.pushnotifications.call.ended");

            }
        }

        return null;
    }

    /**
     * Walks a dot-separated key path through nested JSON objects. For example "a.b" over
     * {"a":{"b":5}} yields 5. If a middle value is not a JSONObject the result is null. A missing
     * key makes get throw a JSONException, which is logged and also gives null. A null or empty
     * path returns null without parsing.
     */
    private Object objectInJsonString(String jsonString, String keyPath) {
        if(keyPath == null || keyPath.isEmpty()) {
            return null;
        }

        try{
            Object object = new JSONObject(jsonString);
            String[] keys = keyPath.split("\\.");
            for (String key : keys) {
                Object curObj = object;
                if (curObj instanceof JSONObject) {
                    object = ((JSONObject) curObj).get(key);
                } else {
                    return null;
                }
            }
            return object;
        }
        catch(JSONException ex){
            Timber.d(ex);
        }

        return null;
    }

    /**
     * Unknown is the fallback for any bundle that matches neither key.
     */
    private enum NotificationType {
        NotificationTypeUnknown,
        NotificationTypeAirfi,
        NotificationTypeCall
    }

}
