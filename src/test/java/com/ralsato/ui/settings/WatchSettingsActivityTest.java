/*
 * Tests the settings screen of a single watch, reached from a child's dashboard through its
 * settings tile. settings returns the screen once its content is shown. press waits for a dialog
 * fragment by tag, presses one of its buttons and drains the main looper. Most tests first dismiss
 * the FOTA_UPDATE_NOW prompt, then change a setting and save. The results are checked through the
 * server's stored settings, a reopened screen or the last message queued for the watch. The guest
 * test covers the read-only screen.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.profile.ChildProfileActivityTest;

import org.junit.Test;

public class WatchSettingsActivityTest extends AppTest {

    /** Opens the watch settings from the dashboard's SETTINGS tile, once they are shown. */
    public static Activity settings(String email, int row) {
        Activity dashboard = ChildProfileActivityTest.dashboard(email, row);
        RecyclerView grid = dashboard.findViewById(R.id.action_items);
        // The tile at the last adapter position is the one clicked to open the settings.
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.performClick();
        Activity settings = next();
        // The settings load asynchronously, and the screen counts as ready only once the fragment
        // container is shown.
        waitFor(() -> settings.findViewById(R.id.fragment_container).isShown());
        return settings;
    }

    /** Presses a button of the dialog fragment shown under the tag. */
    public static void press(Activity activity, String tag, int button) {
        DialogFragment[] dialog = new DialogFragment[1];
        // The lookup result is stored into the array inside the condition, so the fragment found
        // by the wait is the one used afterwards.
        waitFor(() -> (dialog[0] = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)) != null);
        ((AlertDialog) dialog[0].getDialog()).getButton(button).performClick();
        // Draining the main looper runs whatever the click posted before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void changedSwitchesAreSaved() {
        Activity settings = settings(EMAIL, 0);
        // The FOTA_UPDATE_NOW prompt is declined first, so that the settings can be edited.
        press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_NEGATIVE);
        ((Switch) settings.findViewById(R.id.daytime_only)).setChecked(true);
        ((Switch) settings.findViewById(R.id.turbo_mode)).setChecked(true);
        View segments = settings.findViewById(R.id.automatic_updates_frequency);
        // Sends a single ACTION_UP at 60% of the control's width and y 1, and the save must then
        // send an Interval of 2.
        segments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, segments.getWidth() * 0.6f, 1, 0));
        shadowOf(settings).clickMenuItem(R.id.action_save);
        // Unlike the other screens here, this one is already finishing when the menu click
        // returns.
        assertTrue(settings.isFinishing());
        // Waits for the server to hold the turbo flag, then checks the other two values without
        // waiting further.
        waitFor(() -> get("/device/settings?deviceId=101").contains("\"TurboMode\":true"));
        assertTrue(get("/device/settings?deviceId=101").contains("\"DayTimeOnly\":true"));
        assertTrue(get("/device/settings?deviceId=101").contains("\"Interval\":2"));
    }

    @Test
    public void frequencyIsHiddenWhenAutomaticUpdatesAreOff() {
        Activity settings = settings(EMAIL, 1);
        // Turns off map refresh for watch 102 on the server, then reopens the screen with the same
        // intent so that it reloads.
        assertEquals(200, post("/device/settings?deviceId=102", "{\"MapRefresh\":false}"));
        Activity reopened = launch(settings.getIntent());
        waitFor(() -> reopened.findViewById(R.id.fragment_container).isShown());
        assertFalse(((Switch) reopened.findViewById(R.id.automatic_updates)).isChecked());
        assertEquals(View.GONE, reopened.findViewById(R.id.automatic_updates_frequency).getVisibility());
    }

    @Test
    public void chosenLanguageIsSavedAndShownAgain() {
        Activity settings = settings(EMAIL, 0);
        press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_NEGATIVE);
        settings.findViewById(R.id.layoutLanguage).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("CHANGE_LANGUAGE_DIALOG");
        ((AlertDialog) dialog.getDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(settings).clickMenuItem(R.id.action_save);
        waitFor(() -> get("/device/setting?deviceId=101").contains("\"LanguageId\":2"));
        Activity reopened = launch(settings.getIntent());
        waitFor(() -> reopened.findViewById(R.id.fragment_container).isShown());
        assertEquals("Armenian", ((TextView) reopened.findViewById(R.id.language)).getText().toString());
    }

    @Test
    public void confirmedPowerOffTurnsTheWatchOff() {
        Activity settings = settings(EMAIL, 0);
        press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_NEGATIVE);
        settings.findViewById(R.id.turn_filip_off).performClick();
        press(settings, "POWER_OFF_CONFIRMATION_DIALOG", DialogInterface.BUTTON_POSITIVE);
        // A disabled power-off button is the sign that the shutdown took effect.
        waitFor(() -> !settings.findViewById(R.id.turn_filip_off).isEnabled());
        assertTrue(texts(settings).contains(settings.getString(R.string.watch_setting_filip_is_off)));
        // The last message queued for watch 101 must have the subject "shutdown".
        assertEquals("shutdown", server.lastOutbox("101").subject);
    }

    @Test
    public void confirmedFactoryResetResetsTheWatchAndReturnsToTheMap() {
        Activity settings = settings(EMAIL, 0);
        press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_NEGATIVE);
        settings.findViewById(R.id.btn_factory_reset).performClick();
        press(settings, "FACTORY_RESET_CONFIRM_DIALOG", DialogInterface.BUTTON_POSITIVE);
        // Factory reset needs two dialogs: a confirmation and then an info notice.
        press(settings, "FACTORY_RESET_INFO_DIALOG", DialogInterface.BUTTON_POSITIVE);
        // After the reset the screen starts the map.
        assertEquals(MapActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> server.lastOutbox("101") != null && "reset".equals(server.lastOutbox("101").subject));
    }

    @Test
    public void guestSeesTheSettingsReadOnly() {
        // The guest account gets no FOTA prompt to dismiss here.
        Activity settings = settings("guest@example.com", 0);
        assertTrue(settings.findViewById(R.id.text_warning_guest).isShown());
        // A guest sees the warning, and the switches, the power-off button and the save item are
        // all disabled or hidden.
        assertFalse(settings.findViewById(R.id.daytime_only).isEnabled() || settings.findViewById(R.id.turn_filip_off).isShown()
                || shadowOf(settings).getOptionsMenu().findItem(R.id.action_save).isVisible());
    }
}
