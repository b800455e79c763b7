/*
 * Tests the status card that opens when device 101's marker is tapped: its address, battery and
 * action labels, contact, call, permission rationale, SMS and emergency actions. aramsCard sets
 * the shared activity field that text() and started() read, so each test calls it first. started()
 * skips the map's permission request so that each assertion sees the intent the card itself
 * started.
 */
package com.ralsato.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.service.EmergencyService;
import com.ralsato.ui.BatteryUtil;
import com.ralsato.ui.support.SupportActivity;
import com.slidinglayer.SlidingLayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StatusCardFragmentTest extends AppTest {

    /**
     * Set by aramsCard and reset by each test's call to it.
     */
    private Activity activity;

    /** Signs in, taps Aram's marker on the map and waits for his status card. */
    private StatusCardFragment aramsCard() {
        activity = MapActivityTest.signedInMap();
        GoogleMap map = MapActivityTest.map(activity);
        for (Marker marker : map.getMarkers()) {
            // Device 101's marker is identified by its seeded latitude.
            if (marker.getPosition().latitude == 40.1792) {
                map.tap(marker);
            }
        }
        waitFor(() -> activity.findViewById(R.id.status_card_container).isShown());
        return (StatusCardFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_status_card);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity the card started, past the map's location permission request. */
    private Intent started() {
        // A permission request shows up as a started intent with no component and an action ending
        // in REQUEST_PERMISSIONS. Those are skipped, and the first other intent is returned.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent.getComponent() == null && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    @Test
    public void tappedMarkerOpensTheCardWithAddressBatteryActionsAndContact() {
        aramsCard();
        assertTrue(((SlidingLayer) activity.findViewById(R.id.sliding_layer_profile)).isOpened());
        assertEquals("1 Abovyan St, Yerevan 0001, Armenia", text(R.id.address_free_form));
        assertEquals("82%", text(R.id.device_battery_level));
        // The indicator is compared with the same utility's output for 82, so the test follows
        // whatever symbol that mapping gives.
        assertEquals(BatteryUtil.getBatterySymbol(82), text(R.id.device_battery_indicator));
        assertEquals(activity.getString(R.string.action_item_message), text(R.id.label_one));
        assertEquals(activity.getString(R.string.action_item_call), text(R.id.label_two));
        assertEquals(activity.getString(R.string.action_item_emergency), text(R.id.label_three));
        activity.findViewById(R.id.contact_button).performClick();
        assertTrue(launch(started()) instanceof SupportActivity);
    }

    @Test
    public void callRingsTheWatchNumber() {
        aramsCard();
        // With CALL_PHONE granted, the call button must place the call directly with ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.button_two).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+37491000101", call.getDataString());
    }

    @Test
    public void refusedCallPermissionExplainsThenDials() {
        StatusCardFragment card = aramsCard();
        // Asking for a rationale makes the call button show an explanation before it requests the
        // permission.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        activity.findViewById(R.id.button_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.status_card_call_phone_message), shadowOf(explain).getMessage());
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A denied result for request code 100 makes the card fall back to ACTION_DIAL on the same
        // number.
        card.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+37491000101", dial.getDataString());
    }

    @Test
    public void textOpensTheSmsAppWithTheWatchNumber() {
        aramsCard();
        // A handler is registered for SENDTO on the watch's smsto URI, so the card's SMS intent
        // resolves to an activity.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms.app";
        sms.activityInfo.name = "sms.app.Compose";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+37491000101")), sms);
        activity.findViewById(R.id.button_one).performClick();
        Intent text = started();
        assertEquals(Intent.ACTION_SENDTO, text.getAction());
        assertEquals("smsto:+37491000101", text.getDataString());
    }

    @Test
    public void sosStartsEmergencyWithAStopActionThatEndsIt() {
        aramsCard();
        activity.findViewById(R.id.button_three).performClick();
        // SOS starts EmergencyService, which only acts once it is run here.
        MapActivityTest.runService(EmergencyService.class, MapActivityTest.started(EmergencyService.class));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id equals the device id, so 101 is device 101's emergency notification.
        waitFor(() -> shadowOf(notifications).getNotification(101) != null);
        assertTrue(get("/map/location?deviceId=101").contains("\"EmergencyMode\":true"));
        // The first action is Stop. Running its saved intent ends the emergency, after which the
        // notification has no actions and the server reports EmergencyMode false.
        Notification.Action stop = shadowOf(notifications).getNotification(101).actions[0];
        assertEquals(activity.getString(R.string.notification_emergency_started_button_stop), stop.title.toString());
        MapActivityTest.runService(EmergencyService.class, shadowOf(stop.actionIntent).getSavedIntent());
        waitFor(() -> shadowOf(notifications).getNotification(101).actions == null);
        assertTrue(get("/map/location?deviceId=101").contains("\"EmergencyMode\":false"));
    }

    @Test
    public void eachWatchsStopActionStopsThatWatch() {
        aramsCard();
        activity.findViewById(R.id.button_three).performClick();
        MapActivityTest.runService(EmergencyService.class, MapActivityTest.started(EmergencyService.class));
        GoogleMap map = MapActivityTest.map(activity);
        // Tapping device 102's marker switches the card. Its 15% battery confirms the switch
        // before SOS is pressed again.
        map.getMarkers().stream().filter(m -> m.getPosition().latitude == 40.1872).findFirst().ifPresent(map::tap);
        waitFor(() -> text(R.id.device_battery_level).equals("15%"));
        activity.findViewById(R.id.button_three).performClick();
        MapActivityTest.runService(EmergencyService.class, MapActivityTest.started(EmergencyService.class));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getNotification(101) != null && shadowOf(notifications).getNotification(102) != null);
        // Runs only device 102's Stop action and then waits until either watch leaves emergency
        // mode.
        MapActivityTest.runService(EmergencyService.class, shadowOf(shadowOf(notifications).getNotification(102).actions[0].actionIntent).getSavedIntent());
        waitFor(() -> !get("/map/location?deviceId=101").contains("\"EmergencyMode\":true") || !get("/map/location?deviceId=102").contains("\"EmergencyMode\":true"));
        // Both states are read before the direct stopEmergency calls, which leave both watches
        // stopped for later tests whatever the outcome.
        String aram = get("/map/location?deviceId=101"), lilit = get("/map/location?deviceId=102");
        get("/device/stopEmergency?deviceId=101");
        get("/device/stopEmergency?deviceId=102");
        assertTrue("Lilit's Stop stopped Aram", aram.contains("\"EmergencyMode\":true"));
        assertTrue(lilit.contains("\"EmergencyMode\":false"));
    }
}
