/*
 * Checks the settings hub: once the map's device list has arrived, the hub must list two watches.
 * Clicking the second watch must start WatchSettingsActivity with that device, and the units and
 * notifications entry must open AppSettingsActivity.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsActivityTest extends AppTest {

    @Test
    public void hubListsTheWatchesAndOpensTheirSettingsAndTheAppSettings() {
        // The map's own device list has come, so its event does not add rows to the hub's.
        ViewGroup mapRows = EditProfileActivityTest.map().findViewById(R.id.device_container);
        // Two rows on the map are the sign that its device list has arrived before the hub starts.
        waitFor(() -> mapRows.getChildCount() == 2);
        Activity hub = launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        ViewGroup rows = hub.findViewById(R.id.device_container);
        waitFor(() -> rows.getChildCount() == 2);
        // The second row belongs to "Lilit".
        assertEquals("Lilit", ((TextView) rows.getChildAt(1).findViewById(R.id.device_first_name)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent watch = shadowOf(hub).getNextStartedActivity();
        assertEquals(WatchSettingsActivity.class.getName(), watch.getComponent().getClassName());
        // The device passed in the intent extra must have id 102.
        assertEquals(Integer.valueOf(102), ((Device) watch.getSerializableExtra(WatchSettingsActivity.EXTRA_DEVICE)).getId());
        hub.findViewById(R.id.setting_units_and_push_notifications).performClick();
        assertTrue(next() instanceof AppSettingsActivity);
    }
}
