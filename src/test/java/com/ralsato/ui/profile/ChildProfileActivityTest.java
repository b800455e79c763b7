/*
 * Opens a watch's dashboard from a row in the map's drawer header and checks its grid, footer and
 * error dialog. open is reused by tests that need the dashboard before it loads, and dashboard by
 * those that need it after its footer shows. The second test uses another account whose second
 * watch has no status, which must bring up the uninitialized-settings error.
 */
package com.ralsato.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;

import java.util.Arrays;

public class ChildProfileActivityTest extends AppTest {

    /** Signs in, taps the watch's row in the map's drawer header and returns the dashboard it opens. */
    static Activity open(String email, int row) {
        signIn(email, PASSWORD);
        Activity map = next();
        ViewGroup rows = map.findViewById(R.id.device_container);
        // Row indexes count from 0, so the header needs more than row children before one is
        // clicked.
        waitFor(() -> rows.getChildCount() > row);
        rows.getChildAt(row).performClick();
        // Moves the map through pause and stop, as when the dashboard covers it, before the
        // dashboard is returned.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(map);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(map);
        return next();
    }

    /** The dashboard once its grid and footer show. */
    public static Activity dashboard(String email, int row) {
        Activity dashboard = open(email, row);
        // The footer becoming visible marks that the dashboard's data has loaded.
        waitFor(() -> dashboard.findViewById(R.id.chile_profile_footer).getVisibility() == View.VISIBLE);
        return dashboard;
    }

    @Test
    public void drawerRowOpensTheDashboardWithGridAndFooter() {
        Activity dashboard = dashboard(EMAIL, 0);
        assertTrue(dashboard instanceof ChildProfileActivity);
        // The texts must include the watch's full name and the safe zone, settings and call
        // history tile labels.
        assertTrue(texts(dashboard).containsAll(Arrays.asList("Aram Petrosyan", dashboard.getString(R.string.action_item_safezone),
                dashboard.getString(R.string.action_item_settings), dashboard.getString(R.string.action_item_call_history))));
    }

    @Test
    public void watchWithoutStatusShowsTheErrorAndOkayClosesTheDashboard() {
        // That account's second watch has no status, which must open the error dialog.
        Activity dashboard = open("guest@example.com", 1);
        DialogFragment[] error = new DialogFragment[1];
        // The lookup is assigned inside the condition so that the fragment found is kept once the
        // wait ends.
        waitFor(() -> (error[0] = (DialogFragment) dashboard.getFragmentManager().findFragmentByTag("Settings-Error-Dialog")) != null);
        AlertDialog dialog = (AlertDialog) error[0].getDialog();
        assertEquals(dashboard.getString(R.string.settings_error_uninitialized_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the error finishes the dashboard.
        waitFor(dashboard::isFinishing);
    }
}
