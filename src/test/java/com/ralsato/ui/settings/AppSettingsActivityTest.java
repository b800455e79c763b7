/*
 * Checks the app settings screen opened from the map's drawer. The test turns low battery off and
 * imperial on, picks the first language and saves. The save restarts the app through MainActivity
 * and then the map. The restarted map must use English, and the reopened settings must show both
 * switches as saved, which shows the values made the round trip.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.MainActivity;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;

public class AppSettingsActivityTest extends AppTest {

    @Test
    public void savedSettingsReachTheServerAndANewLanguageRestartsTheApp() {
        Activity settings = EditProfileActivityTest.fromDrawer(EditProfileActivityTest.map(), R.id.navigation_item_settings);
        waitFor(() -> settings.findViewById(R.id.low_battery) != null);
        // The signed-in account starts with low battery on and the Armenian ("hy") locale.
        assertTrue(((CompoundButton) settings.findViewById(R.id.low_battery)).isChecked());
        ((CompoundButton) settings.findViewById(R.id.low_battery)).setChecked(false);
        ((CompoundButton) settings.findViewById(R.id.imperial)).setChecked(true);
        assertEquals("hy", settings.getResources().getConfiguration().getLocales().get(0).getLanguage());
        ((Spinner) settings.findViewById(R.id.language_spinner)).setSelection(0);
        // The test expects spinner position 0 to be English, as the locale check after the restart
        // shows.
        shadowOf(settings).clickMenuItem(R.id.action_save);
        // A new language restarts the app: MainActivity comes first and the map follows it.
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        Activity map = next();
        assertTrue(map instanceof MapActivity);
        assertEquals("en", map.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Activity again = EditProfileActivityTest.fromDrawer(map, R.id.navigation_item_settings);
        waitFor(() -> again.findViewById(R.id.low_battery) != null);
        assertFalse(((CompoundButton) again.findViewById(R.id.low_battery)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.imperial)).isChecked());
    }
}
