/*
 * Map screen tests, plus helpers that other test classes call: signedInMap, map, runService,
 * started and alarmIntent. Robolectric records the services and alarms the app starts without
 * running them. Tests therefore take those intents from the shadows and run them through
 * buildService, which is how refreshes, locate requests and push registration take effect here.
 * The tests cover safe zone circles, the drawer's watch rows, the popup that hides a watch, the
 * timed refresh, locate-all success and timeout, push token registration, status card moves and
 * zone stroke width.
 */
package com.ralsato.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.gcm.RegistrationIntentService;
import com.ralsato.model.StatusCard;
import com.ralsato.service.MapService;
import com.ralsato.service.event.DeviceEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MapActivityTest extends AppTest {

    /**
     * Signs in and returns the activity started next, which is the map.
     */
    static Activity signedInMap() {
        signIn(EMAIL, PASSWORD);
        return next();
    }

    static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(m -> map[0] = m);
        // Returns only once at least two markers are drawn, so callers get a map that already
        // shows the seeded watches.
        waitFor(() -> map[0] != null && map[0].getMarkers().size() >= 2);
        return map[0];
    }

    /** Runs a service with the intent the app sent, as the host would. */
    static void runService(Class<? extends Service> type, Intent intent) {
        // Creates the service with the intent and delivers one start command with no flags and
        // start id 1.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /** The next service of this type that the app started. */
    static Intent started(Class<?> type) {
        // Pulls started services off the queue until one of the given class appears. Intents of
        // other classes taken on the way are dropped, so calls must follow the order in which the
        // app started services.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    /** What MapService's repeating alarm starts. */
    static Intent alarmIntent() {
        // Takes the next scheduled alarm and checks that it repeats every 30000 ms, i.e. 30
        // seconds, before returning the intent its PendingIntent would start.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(30000, alarm.getIntervalMs());
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void mapShowsZonesHeaderRowsPopupAndTheTimedRefresh() throws Exception {
        signIn(EMAIL, PASSWORD);
        // The zone can only be added once the session exists.
        waitFor(() -> RalsaToApplication.getApplication().isSignedIn());
        // The zone is added before the map loads, so the first load already draws its 150 m circle
        // for device 101.
        assertEquals(200, post("/safezone/add", "{\"Name\":\"School\",\"Latitude\":40.18,\"Longitude\":44.51,\"Radius\":150,\"Devices\":[101]}"));
        Activity activity = next();
        GoogleMap map = map(activity);
        waitFor(() -> map.getMarkers().size() == 3);
        List<Double> radii = new ArrayList<>();
        for (Circle circle : map.getCircles()) {
            radii.add(circle.getRadius());
        }
        // Besides the new 150 m zone, circles of 25 and 40 m must be present. The list is printed
        // if the check fails.
        assertTrue(radii.toString(), radii.contains(150.0) && radii.contains(25.0) && radii.contains(40.0));

        ViewGroup rows = ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.device_container);
        // One header row per watch, with name and battery level taken from the first row.
        assertEquals(2, rows.getChildCount());
        assertEquals("Aram Petrosyan", ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("Battery: 82%", ((TextView) rows.getChildAt(0).findViewById(R.id.device_battery_level)).getText().toString());

        activity.findViewById(R.id.button_map_menu).performClick();
        ViewGroup popup = activity.findViewById(R.id.map_menu_devices_container);
        assertTrue(popup.isShown());
        // Tapping the second popup entry hides that watch: the entry dims to half alpha and
        // exactly one marker turns invisible.
        popup.getChildAt(1).performClick();
        assertEquals(0.5f, popup.getChildAt(1).getAlpha(), 0);
        // A copy of the marker list is kept so that identity can show later whether the markers
        // were redrawn.
        List<Marker> before = new ArrayList<>(map.getMarkers());
        assertEquals(1, before.stream().filter(m -> !m.isVisible()).count());

        // Running the alarm's intent performs one timed refresh. The old first marker disappearing
        // shows a redraw, and the count of one invisible marker shows the hidden watch stays
        // hidden across it.
        runService(MapService.class, alarmIntent());
        waitFor(() -> !map.getMarkers().contains(before.get(0)));
        assertEquals(3, map.getMarkers().size());
        assertEquals(1, map.getMarkers().stream().filter(m -> !m.isVisible()).count());
    }

    @Test
    public void locateAllEndsWhenEveryWatchReportsAFreshFix() {
        Activity activity = signedInMap();
        map(activity);
        activity.findViewById(R.id.button_map_menu).performClick();
        // Lets the popup finish showing before its refresh entry is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.refresh_layout).performClick();
        assertEquals(activity.getString(R.string.map_refresh), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The outbox size is taken before the two MapService starts, one per watch, each of which
        // must add one message.
        int sent = server.outbox().size();
        runService(MapService.class, started(MapService.class));
        runService(MapService.class, started(MapService.class));
        waitFor(() -> server.outbox().size() == sent + 2);
        // A refresh after both requests finds fresh fixes, so the dialog changes to the
        // all-updated message.
        runService(MapService.class, alarmIntent());
        waitFor(() -> activity.getString(R.string.map_on_devices_updated)
                .equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }

    @Test
    public void locateAllNamesTheWatchThatDidNotAnswerAfterTwoMinutes() {
        Activity activity = signedInMap();
        GoogleMap map = map(activity);
        activity.findViewById(R.id.refresh_layout).performClick();
        // Only the first watch's locate request is run. The second is taken off the queue and
        // never run, so that watch never answers.
        Intent aram = started(MapService.class);
        started(MapService.class);
        int sent = server.outbox().size();
        runService(MapService.class, aram);
        waitFor(() -> server.outbox().size() > sent);
        Marker before = map.getMarkers().get(0);
        runService(MapService.class, alarmIntent());
        waitFor(() -> !map.getMarkers().contains(before));
        // Advancing the main looper two minutes fires the timeout. The dialog then names the watch
        // that did not answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(activity.getString(R.string.immediate_location_timeout_message, "Lilit's watch"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void mapRegistersThePushToken() {
        signedInMap();
        // Running the registration service is what sends the token. The server then stores a
        // non-empty value for the account.
        runService(RegistrationIntentService.class, started(RegistrationIntentService.class));
        waitFor(() -> server.gcm(EMAIL) != null);
        assertFalse(server.gcm(EMAIL).isEmpty());
    }

    @Test
    public void statusCardMovesTheWatchPinAndItsCircleButNotToZero() {
        MapActivity activity = (MapActivity) signedInMap();
        GoogleMap map = map(activity);
        // The marker is found by device 101's seeded latitude and the circle by its 25 m radius,
        // and both are held by identity.
        Marker aram = map.getMarkers().stream().filter(m -> m.getPosition().latitude == 40.1792).findFirst().get();
        Circle circle = map.getCircles().stream().filter(c -> c.getRadius() == 25).findFirst().get();
        activity.onGetStatusCard(new DeviceEvent.GetStatusCard(new Gson().fromJson("{\"id\":101,\"latitude\":40.19,\"longitude\":44.52,\"radius\":60}", StatusCard.class)));
        // The second card's zero coordinates must be ignored: the assertions expect the first
        // card's position and radius, on the same marker and circle objects, still on the map.
        activity.onGetStatusCard(new DeviceEvent.GetStatusCard(new Gson().fromJson("{\"id\":101,\"latitude\":0,\"longitude\":0,\"radius\":5}", StatusCard.class)));
        assertEquals("40.19,44.52", aram.getPosition().latitude + "," + aram.getPosition().longitude);
        assertEquals("40.19,44.52 r60.0", circle.getCenter().latitude + "," + circle.getCenter().longitude + " r" + circle.getRadius());
        assertTrue(map.getMarkers().contains(aram) && map.getCircles().contains(circle));
    }

    @Test
    public void safeZoneOutlineIsAFewPixelsWide() {
        // Adds a 90 m zone. The finally block deletes the last zone in the server's list, so later
        // tests on the same server see the original zones even if an assertion fails.
        signIn(EMAIL, PASSWORD);
        waitFor(() -> RalsaToApplication.getApplication().isSignedIn());
        assertEquals(200, post("/safezone/add", "{\"Name\":\"Park\",\"Latitude\":40.2,\"Longitude\":44.49,\"Radius\":90,\"Devices\":[101]}"));
        try {
            GoogleMap map = map(next());
            waitFor(() -> map.getCircles().stream().anyMatch(c -> c.getRadius() == 90));
            float width = map.getCircles().stream().filter(c -> c.getRadius() == 90).findFirst().get().getStrokeWidth();
            // The stroke must be visible but thinner than 10 pixels, and the width is printed on
            // failure.
            assertTrue("stroke " + width, width > 0 && width < 10);
        } finally {
            JsonArray zones = JsonParser.parseString(get("/safezone/list")).getAsJsonArray();
            post("/safezone/delete?zoneId=" + zones.get(zones.size() - 1).getAsJsonObject().get("Id").getAsInt(), "{}");
        }
    }
}
