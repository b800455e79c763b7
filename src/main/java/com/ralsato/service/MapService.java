/*
 * Runs on an IntentService worker thread to either ask the server to refresh one device or fetch
 * the full device list and broadcast it locally. Callers use startRefresh for a single device.
 * setServiceAlarm schedules repeated get-all runs every 30 seconds, and stopServiceAlarm cancels
 * them. Both build the same PendingIntent, so the cancel matches the alarm. onCreate injects the
 * two API fields before any intent is handled. Results go out as a local broadcast with action
 * ACTION_DEVICES_ON_REFRESH carrying a Device array under EXTRA_DEVICES.
 */
package com.ralsato.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsato.RalsaToApplication;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.MapApi;
import com.ralsato.model.Device;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class MapService extends IntentService {
    private static final String TAG = MapService.class.getName();
    /**
     * 30 seconds converts to 30000 ms, the repeat interval handed to AlarmManager.setRepeating.
     */
    private static final Long REFRESH_INTERVAL = TimeUnit.SECONDS.toMillis(30);

    public static final String ACTION_DEVICE_REFRESH = "com.ralsato.service.action.refresh";
    public static final String ACTION_DEVICE_GET_ALL = "com.ralsato.service.action.getAll";
    public static final String ACTION_DEVICES_ON_REFRESH = "com.ralsato.service.action.onRefresh";

    public static final String EXTRA_DEVICES = "com.ralsato.service.extra.devices";
    /**
     * Only startRefresh writes this extra and only onHandleIntent reads it, so it stays private.
     */
    private static final String EXTRA_DEVICE_ID = "com.ralsato.service.extra.deviceId";

    @Inject DeviceApi deviceApi;
    @Inject MapApi mapApi;

    public static void startRefresh(Context context, int deviceId) {
        Intent intent = new Intent(context, MapService.class);
        intent.setAction(ACTION_DEVICE_REFRESH);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startService(intent);
    }

    public static void setServiceAlarm(Context context) {
        PendingIntent pendingIntent = newAlarmPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // If getSystemService returns null, no alarm is set and the method returns without error.
        if (alarmManager != null)
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), REFRESH_INTERVAL, pendingIntent);
    }

    public static void stopServiceAlarm(Context context) {
        PendingIntent pendingIntent = newAlarmPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null)
            alarmManager.cancel(pendingIntent);

        // Cancelling the PendingIntent as well as the alarm invalidates the intent itself, not
        // just its schedule.
        pendingIntent.cancel();
    }

    /**
     * The same component, action and request code 0 give an equal PendingIntent on each call,
     * which lets stopServiceAlarm cancel the alarm that setServiceAlarm registered.
     */
    private static PendingIntent newAlarmPendingIntent(Context context) {
        Intent intent = new Intent(context, MapService.class);
        intent.setAction(ACTION_DEVICE_GET_ALL);
        return PendingIntent.getService(context, 0, intent, 0);
    }

    public MapService() {
        super("MapService");
    }

    /**
     * Injection happens here so deviceApi and mapApi are set before onHandleIntent runs for the
     * first intent.
     */
    @Override public void onCreate() {
        super.onCreate();
        ((RalsaToApplication) getApplication()).inject(this);
    }

    @Override protected void onHandleIntent(Intent intent) {
        if (intent == null)
            return;

        // Intents whose action matches neither constant fall through both branches and are
        // ignored.
        final String action = intent.getAction();

        if (ACTION_DEVICE_REFRESH.equals(action)) {
            // A missing extra yields the default -1, and any id of 0 or below is rejected. For
            // example, an intent sent without EXTRA_DEVICE_ID only logs "Received an invalid
            // deviceId: "-1"".
            final int deviceId = intent.getIntExtra(EXTRA_DEVICE_ID, -1);

            if (deviceId > 0)
                handleRefresh(deviceId);
            else
                Timber.d("Received an invalid deviceId: \"" + deviceId + "\"");
        } else if (ACTION_DEVICE_GET_ALL.equals(action)) {
            handleGetAll();
        }
    }

    private void handleRefresh(int deviceId) {
        try {
            // Only status 200 counts as success, so another 2xx such as 204 is logged as an error.
            // Exceptions from the call are caught and logged, so a failed request doesn't
            // propagate out of the worker.
            if (mapApi.refresh(deviceId).getStatus() == HttpURLConnection.HTTP_OK)
                Timber.i("Refreshing device with id: \"" + deviceId + "\"");
            else
                Timber.e("Error refreshing device with id: \"" + deviceId + "\"");
        } catch (Exception exception) {
            Timber.e(exception, "Unable to refresh device");
        }
    }

    private void handleGetAll() {
        try {
            Timber.d("Getting all devices.");
            // A blocking call is acceptable here because onHandleIntent runs off the main thread.
            List<Device> devices = deviceApi.getDevicesSync();
            // The broadcast goes out before the log string is built, so receivers don't wait on
            // the concatenation.
            sendIntent(devices);

            String devicesString = "";
            for (Device d : devices)
                devicesString = devicesString.concat(d.toString());

            Timber.i("Devices:[" + devicesString + "]");
        } catch (Exception exception) {
            Timber.e(exception, "Unable to get devices.");
            // On any failure, receivers still get a broadcast, with a zero-length array, so they
            // always learn that the fetch ended.
            sendIntent(Collections.<Device>emptyList());
        }
    }

    private void sendIntent(List<Device> devices) {
        Intent intent = new Intent(ACTION_DEVICES_ON_REFRESH);
        // The array is sized exactly to the list, so an empty list produces a zero-length Device
        // array rather than null.
        intent.putExtra(EXTRA_DEVICES, (Serializable) devices.toArray(new Device[devices.size()]));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
