/*
 * Sends emergency start and stop requests for a device in the background and tells the user the
 * outcome with a notification. The static startEmergency and stopEmergency helpers pack an action
 * and a device id into an intent, and onHandleIntent routes that intent to the matching handler,
 * which calls DeviceApi. On a 200 response the handler makes sure the notification channel exists
 * and then posts a start or stop notification under the device id. The start notification has a
 * button that sends the stop intent back to this service.
 */
package com.ralsato.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.Device;

import java.util.Date;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class EmergencyService extends IntentService {

    /**
     * onHandleIntent compares the incoming action against these strings, and any other action is
     * ignored.
     */
    private static final String ACTION_START_EMERGENCY = "com.ralsato.service.action.start";
    private static final String ACTION_STOP_EMERGENCY = "com.ralsato.service.action.stop";

    private static final String EXTRA_DEVICE_ID = "com.ralsato.service.extra.deviceId";

    /**
     * The channel id, name and description are used when the channel is first created on Android O
     * and later. The id must match the one given to each NotificationCompat.Builder.
     */
    private static String NOTIFICATION_CHANNEL_ID = "emergency_channel_id_01";
    /** The user visible name of the channel */
    private static String NOTIFICATION_NAME = "Emergency Notification";
    /** The user visible description of the channel */
    private static String NOTIFICATION_DESCRIPTION = "Channel emergency";

    @Inject
    DeviceApi deviceApi;

    /**
     * Injection runs here, before any intent reaches onHandleIntent, because the handlers use
     * deviceApi.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((RalsaToApplication) getApplication()).inject(this);
    }

    /**
     * Takes a Device and sends its id, whereas stopEmergency takes the id directly, as the intent
     * built for the stop button does.
     */
    public static void startEmergency(Context context, Device device) {
        Intent intent = new Intent(context, EmergencyService.class);
        intent.setAction(ACTION_START_EMERGENCY);
        intent.putExtra(EXTRA_DEVICE_ID, device.getId());
        context.startService(intent);
    }

    public static void stopEmergency(Context context, int deviceId) {
        Intent intent = new Intent(context, EmergencyService.class);
        intent.setAction(ACTION_STOP_EMERGENCY);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startService(intent);
    }

    public EmergencyService() {
        super("EmergencyService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A missing extra yields -1, which is passed unchanged to the handler and on to the
            // API.
            final int deviceId = intent.getIntExtra(EXTRA_DEVICE_ID, -1);
            if (ACTION_START_EMERGENCY.equals(action)) {
                handleStartEmergency(deviceId);
            } else if (ACTION_STOP_EMERGENCY.equals(action)) {
                handleStopEmergency(deviceId);
            }
        }
    }

    /**
     * Creates the channel only when no channel with this id exists yet. Below Android O the method
     * does nothing.
     */
    private void CheckNotificationChannel(NotificationManager notifManager)
    {
        // With Oreo version we need a channel to display notification type
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notifManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notifChannel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT
                );

                notifChannel.setDescription(NOTIFICATION_DESCRIPTION);
                notifManager.createNotificationChannel(notifChannel);
            }
        }
    }

    private void handleStartEmergency(final int deviceId) {
        deviceApi.startEmergency(deviceId, new FilipResponseCallback(this) {
                @Override
                public void success(Response response) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    if(notificationManager != null)
                    {
                        // With Oreo version we need a channel to display notification type
                        CheckNotificationChannel(notificationManager);

                        Notification notification = null;
                        // Only an exact 200 status shows a notification. Any other successful
                        // status, such as 204, leaves the user without one.
                        if(response.getStatus() == 200){
                            notification = createStartNotification(deviceId);
                        }

                        if (notification != null) {
                            // The device id is also the notification id, so a later notify for the
                            // same device, such as the stop notice, replaces this one.
                            notificationManager.notify(deviceId, notification);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Runs the base callback's failure handling first and then logs. No
                    // notification is shown.
                    super.failure(retrofitError);
                    Timber.i("An error has occurred when startEmergency: " + retrofitError.toString());
                }
            });
    }

    private void handleStopEmergency(final int deviceId) {
            deviceApi.stopEmergency(deviceId, new FilipResponseCallback(this) {
                @Override
                public void success(Response response) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    if(notificationManager != null)
                    {
                        // With Oreo version we need a channel to display notification type
                        CheckNotificationChannel(notificationManager);

                        Notification notification = null;
                        // As with start, only a 200 status produces the stopped notification.
                        if(response.getStatus() == 200){
                            notification = createStopNotification();
                        }

                        if (notification != null) {
                            notificationManager.notify(deviceId, notification);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError){
                    super.failure(retrofitError);
                    Timber.i("An error has occurred when stopEmergency: " + retrofitError.toString());
                }
            });
    }

    private Notification createStartNotification(int deviceId) {
        Intent stopEmergencyIntent = new Intent(getApplicationContext(), EmergencyService.class);
        stopEmergencyIntent.setAction(ACTION_STOP_EMERGENCY);
        stopEmergencyIntent.putExtra(EXTRA_DEVICE_ID, deviceId);
        // Using deviceId as the request code keeps the pending intents of different devices apart,
        // so each start notification's stop button stops its own device. FLAG_ONE_SHOT lets the
        // button be used only once.
        final PendingIntent pendingIntent = PendingIntent.getService(this, deviceId, stopEmergencyIntent, PendingIntent.FLAG_ONE_SHOT);

        // The current Date is passed as the format argument of the string resource, which stamps
        // when the request succeeded.
        String contentText = getString(R.string.notification_emergency_started_content,
            new Date());
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setTicker(getString(R.string.notification_emergency_started_ticker))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.notification_emergency_started_title))
                .setContentText(contentText)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .addAction(android.R.drawable.ic_delete, getString(R.string.notification_emergency_started_button_stop), pendingIntent)
                .build();
    }

    /**
     * Has no action button. It is posted under the same device id as the start notification, so it
     * replaces that notification.
     */
    private Notification createStopNotification() {
        String contentText = getString(R.string.notification_emergency_stopped_content,
            new Date());
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setTicker(getString(R.string.notification_emergency_stopped_ticker))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.notification_emergency_stopped_title))
                .setContentText(contentText)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .build();
    }
}
