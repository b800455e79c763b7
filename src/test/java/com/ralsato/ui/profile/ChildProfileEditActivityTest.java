/*
 * Tests the profile edit screen reached from the dashboard's grid, which shows height and weight
 * in inches and pounds. A save sends the values to the server in centimetres. The tests check a
 * rename and a height change, that an empty last name blocks the save, and that unchanged imperial
 * values keep their stored metric values instead of being converted back from rounded numbers.
 */
package com.ralsato.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;

public class ChildProfileEditActivityTest extends AppTest {

    private static Activity edit() {
        return edit(ChildProfileActivityTest.dashboard(EMAIL, 0));
    }

    /** Opens the edit screen from the dashboard's PROFILE tile, once the profile is shown. */
    private static Activity edit(Activity dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.action_items);
        // Adapter position 3 of the grid is the PROFILE tile, and the click goes to its
        // layout_root.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.layout_root).performClick();
        Activity edit = next();
        // The screen is returned only once the first name has loaded, so edits are not overwritten
        // by the load.
        waitFor(() -> ((TextView) edit.findViewById(R.id.first_name)).length() > 0);
        return edit;
    }

    @Test
    public void savedProfileIsStoredAndTheScreenCloses() {
        Activity edit = edit();
        assertTrue(edit instanceof ChildProfileEditActivity);
        assertEquals("Aram", ((TextView) edit.findViewById(R.id.first_name)).getText().toString());
        // The hints show the fields are in inches and pounds.
        assertEquals(edit.getString(R.string.height_in), ((TextInputLayout) edit.findViewById(R.id.til_height)).getHint());
        assertEquals(edit.getString(R.string.weight_lb), ((TextInputLayout) edit.findViewById(R.id.til_weight)).getHint());
        ((TextView) edit.findViewById(R.id.first_name)).setText("Armen");
        ((TextView) edit.findViewById(R.id.height)).setText("55");
        // 55 inches is sent as 55 × 2.54 = 139.7 cm.
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        String profile = get("/device/profile?deviceId=101");
        assertTrue(profile.contains("\"FirstName\":\"Armen\"") && profile.contains("\"Height\":139.7,"));
    }

    @Test
    public void emptyLastNameIsRequiredAndNothingIsSaved() {
        Activity edit = edit();
        ((TextView) edit.findViewById(R.id.last_name)).setText("");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // An empty last name sets the required error on its layout, and the screen stays open
        // without saving.
        assertEquals(edit.getString(R.string.error_field_required), ((TextInputLayout) edit.findViewById(R.id.input_layout_last_name)).getError());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void unchangedImperialHeightAndWeightAreStoredAsTheyWere() {
        Activity dashboard = ChildProfileActivityTest.dashboard(EMAIL, 0);
        // Writes 120.0 cm and 25.0 directly on the server before the edit screen loads.
        assertEquals(200, post("/device/updateProfile?deviceId=101", "{\"FirstName\":\"Aram\",\"LastName\":\"Petrosyan\",\"Height\":120.0,\"Weight\":25.0}"));
        Activity edit = edit(dashboard);
        // 120 cm shows as 47 inches (120 / 2.54 ≈ 47.24).
        assertEquals("47", ((TextView) edit.findViewById(R.id.height)).getText().toString());
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        String profile = get("/device/profile?deviceId=101");
        // Saving untouched must keep 120.0 and 25.0 instead of sending 47 × 2.54 = 119.38.
        assertTrue(profile, profile.contains("\"Height\":120.0,") && profile.contains("\"Weight\":25.0,"));
    }
}
