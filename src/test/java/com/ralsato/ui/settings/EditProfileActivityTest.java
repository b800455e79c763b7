/*
 * Tests the My account profile screen and supplies two helpers that the other settings tests
 * reuse. map signs in with location permissions granted and returns the map, and fromDrawer opens
 * a drawer item and returns the activity it started. One test renames the user, saves, checks the
 * server copy and reopens the screen to see the new name. The other swaps the country spinner's
 * data before the countries load, and saving must then keep the stored country.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Country;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EditProfileActivityTest extends AppTest {

    /** Signs in with location allowed and returns the map. */
    public static Activity map() {
        // Location is granted before sign-in, so the map opens with the permissions already in
        // place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn(EMAIL, PASSWORD);
        return next();
    }

    public static Activity fromDrawer(Activity map, int item) {
        ((NavigationView) map.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        return next();
    }

    @Test
    public void myAccountSavesTheNewNameToTheServer() {
        Activity map = map();
        Activity edit = fromDrawer(map, R.id.navigation_item_my_account);
        waitFor(() -> edit.findViewById(R.id.first_name) != null);
        TextView first = edit.findViewById(R.id.first_name);
        assertEquals("Anna", first.getText().toString());
        first.setText("Ani");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        // The stored profile must still hold its state field after the save.
        assertTrue(get("/user/profile").contains("\"State\":\"Yerevan\""));
        Activity again = fromDrawer(map, R.id.navigation_item_my_account);
        waitFor(() -> again.findViewById(R.id.first_name) != null);
        // The screen, reopened from the same map, must load the saved first name.
        assertEquals("Ani", ((TextView) again.findViewById(R.id.first_name)).getText().toString());
    }

    @Test
    public void savingBeforeTheCountriesArriveKeepsTheStoredCountry() {
        Activity edit = fromDrawer(map(), R.id.navigation_item_my_account);
        waitFor(() -> edit.findViewById(R.id.countries) != null);
        Spinner countries = edit.findViewById(R.id.countries);
        waitFor(() -> countries.getSelectedItem() instanceof Country);
        // Replaces the loaded countries with the default resource list, so the selected item is no
        // longer a Country when saving.
        countries.setAdapter(ArrayAdapter.createFromResource(edit, R.array.default_country_spinner, android.R.layout.simple_spinner_item));
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        // The save must send the stored CountryId 11 instead of a value from the replaced list.
        assertTrue(get("/user/profile").contains("\"CountryId\":11"));
    }
}
