/*
 * Drives the safe-zone screens end to end under Robolectric. Each test signs in, opens the zone
 * list from the map's navigation drawer, opens the zone editor from that list, and then saves or
 * deletes a zone. The list activity is held as a controller in the list field. The helpers pause
 * it before an editor starts and resume it once that editor finishes, because only then is the
 * list expected to show the change. open finds the row by its SafeZone name. save presses the menu
 * item and waits for the editor to finish. waitForList polls the list's visible texts until a name
 * appears or disappears.
 */
package com.ralsato.ui.safezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.SafeZone;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SafeZoneActivityTest extends AppTest {

    /**
     * Set by openList and read by open, save and waitForList, so openList must run first in every
     * test.
     */
    private ActivityController<SafeZoneActivity> list;

    /** Signs in and opens the safe zones from the map's drawer. */
    private void openList() {
        signIn(EMAIL, PASSWORD);
        Activity map = next();
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.navigation_item_safe_zones, 0);
        // Builds the list from the intent the drawer action recorded rather than letting it start
        // on its own, so the test holds a controller it can pause and resume.
        list = Robolectric.buildActivity(SafeZoneActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        // The list is only queried once its loading mask has gone.
        waitFor(() -> list.get().findViewById(R.id.loading_mask).getVisibility() == View.GONE);
    }

    /** Opens the zone screen by the add button (name null) or the named row, pausing the list as Android does. */
    private AddSafeZoneFragment open(String name) {
        ListView rows = list.get().findViewById(R.id.safe_zone_list);
        if (name == null) {
            list.get().findViewById(R.id.button_add).performClick();
        } else {
            int row = 0;
            // No bound check: the named zone must be in the list, or the scan runs past the last
            // row.
            while (!((SafeZone) rows.getItemAtPosition(row)).getName().equals(name)) {
                row++;
            }
            // The row index is passed as both position and id, with no view.
            rows.performItemClick(null, row, row);
        }
        list.pause();
        Activity screen = launch(shadowOf(list.get()).getNextStartedActivity());
        AddSafeZoneFragment fragment = (AddSafeZoneFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        // The editor fills its rows asynchronously, and the switches are only findable by tag once
        // at least one child exists.
        waitFor(() -> fragment.linearLayoutSafeZone.getChildCount() > 0);
        return fragment;
    }

    private GoogleMap map(AddSafeZoneFragment fragment) {
        // A one-element array lets the callback store the map, since a captured local must be
        // effectively final.
        GoogleMap[] map = new GoogleMap[1];
        fragment.mapView.getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    private void save(AddSafeZoneFragment fragment) {
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        // A finishing editor is the sign that the save went through, and the list is resumed only
        // after that.
        waitFor(() -> fragment.getActivity().isFinishing());
        list.resume();
    }

    /** Adds a zone for the first watch, placed by a long press on the map. */
    private void addZone(String name) {
        openList();
        AddSafeZoneFragment fragment = open(null);
        // A new zone has no delete button, while a zone opened from its row does.
        assertEquals(View.GONE, fragment.btnDelete.getVisibility());
        map(fragment).longPress(new LatLng(40.18, 44.51));
        fragment.txtViewName.setText(name);
        ((Switch) fragment.linearLayoutSafeZone.findViewWithTag(101)).setChecked(true);
        // The switch tagged 101 was turned on just before this, so the zone is saved with it
        // enabled.
        save(fragment);
        waitForList(name, true);
    }

    private void waitForList(String text, boolean shown) {
        waitFor(() -> texts(list.get()).contains(text) == shown);
    }

    @Test
    public void addedZoneIsListedAndShownOnTheMap() {
        addZone("School");
        assertTrue(texts(list.get()).contains("Aram"));
        // The zone at position 0 must be enabled.
        assertTrue(((SafeZone) ((ListView) list.get().findViewById(R.id.safe_zone_list)).getItemAtPosition(0)).isEnabled());

        // A separate map activity must draw the saved zone as a circle of radius 200 centred on
        // the long-pressed latitude.
        Activity map = launch(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        GoogleMap[] googleMap = new GoogleMap[1];
        ((MapFragment) map.getFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(m -> googleMap[0] = m);
        // Comparing doubles exactly works here because the centre is checked against the same
        // literal that the long press used.
        waitFor(() -> googleMap[0] != null && googleMap[0].getCircles().stream().anyMatch(c -> c.getRadius() == 200 && c.getCenter().latitude == 40.18));
    }

    @Test
    public void editedZoneIsSavedWithItsNewNameAndRadius() {
        addZone("Park");
        AddSafeZoneFragment fragment = open("Park");
        assertEquals("Park", fragment.txtViewName.getText().toString());
        assertEquals(View.VISIBLE, fragment.btnDelete.getVisibility());
        fragment.txtViewName.setText("Big park");
        // The new radius must show on the editor's own map straight away: the test expects
        // progress 50 to give a 400 m circle.
        fragment.seekBarRadius.setProgress(50);
        assertEquals(400, map(fragment).getCircles().get(0).getRadius(), 0);
        save(fragment);
        waitForList("Big park", true);
        // The old name must be gone after the rename.
        assertFalse(texts(list.get()).contains("Park"));
    }

    @Test
    public void deletedZoneLeavesTheList() {
        addZone("Gym");
        AddSafeZoneFragment fragment = open("Gym");
        fragment.btnDelete.performClick();
        // Deleting finishes the editor without the save menu, and the toast is formatted with the
        // deleted zone's name.
        waitFor(() -> fragment.getActivity().isFinishing());
        assertEquals(fragment.getString(R.string.safe_zone_delete_message, "Gym"), ShadowToast.getTextOfLatestToast());
        list.resume();
        waitForList("Gym", false);
    }
}
