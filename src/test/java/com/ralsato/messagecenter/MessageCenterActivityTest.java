/*
 * Exercises the notifications screen reached from the map's toolbar: it lists the seeded events,
 * and clearing them empties both the list and the server. openMap and openNotifications are shared
 * with other tests, and the map counts as loaded once it shows two markers.
 */
package com.ralsato.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Clearing hides the seeded notifications for the rest of the class, so it runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MessageCenterActivityTest extends AppTest {

    /** Signs in and waits for the map's watches. */
    public static Activity openMap() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        GoogleMap[] googleMap = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(m -> googleMap[0] = m);
        // The seed holds two watches, so two markers mean the map's data has arrived before the
        // toolbar is used.
        waitFor(() -> googleMap[0] != null && googleMap[0].getMarkers().size() == 2);
        return map;
    }

    /** Opens the notifications from the map's toolbar. */
    public static Activity openNotifications() {
        shadowOf(openMap()).clickMenuItem(R.id.action_message_center);
        return next();
    }

    @Test
    public void a_toolbarShowsTheWatchesNotifications() {
        Activity center = openNotifications();
        waitFor(() -> texts(center).contains("Aram left the zone Home") && texts(center).contains("Lilit's watch battery is low (15%)"));
        // A text shared by both seeded events shows once per row, so it is counted twice.
        assertEquals(2, texts(center).stream().filter("Petrosyan"::equals).count());
    }

    @Test
    public void b_clearAllEmptiesTheList() {
        Activity center = openNotifications();
        waitFor(() -> texts(center).contains("Aram left the zone Home"));
        center.findViewById(R.id.message_center_clear_all).performClick();
        // The confirmation dialog appears only after the click is handled, so the wait comes
        // before pressing its positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast confirms the server accepted the deletion before the list is checked.
        waitFor(() -> center.getString(R.string.messages_removed).equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(center).contains(center.getString(R.string.no_messages)) && !texts(center).contains("Aram left the zone Home"));
        // The server's own list is empty too, so the clear reached the backend and not just the
        // screen.
        assertEquals("[]", get("/event/last48Hour"));
    }
}
