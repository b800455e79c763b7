package com.ralsato.ui.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.settings.WatchSettingsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FotaActivityTest extends AppTest {

    /** The update screen. Its 30 s check runs on a timer thread until the screen pauses. */
    private ActivityController<FotaActivity> screen;

    /** Opens the watch settings and takes their offer to update now. */
    private Activity fota(int row) {
        Activity settings = WatchSettingsActivityTest.settings(EMAIL, row);
        WatchSettingsActivityTest.press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_POSITIVE);
        screen = Robolectric.buildActivity(FotaActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        Activity fota = screen.get();
        waitFor(() -> fota.findViewById(R.id.fragment_container).isShown());
        return fota;
    }

    /** Leaves the screen as the user would, so that its timer does not check the watch during later tests. */
    @After
    public void leave() {
        screen.pause();
    }

    @Test
    public void readyWatchShowsTheChangesAndStartsTheUpdate() {
        Activity fota = fota(0);
        assertTrue(texts(fota).contains(fota.getString(R.string.fota_ready_message, "Aram")));
        fota.findViewById(R.id.fota_ready_btn).performClick();
        waitFor(() -> texts(fota).contains("Faster positioning"));
        assertTrue(texts(fota).contains(fota.getString(R.string.fota_changelog_version_details, "2.2.0")));
        fota.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> texts(fota).contains(fota.getString(R.string.fota_initiating_message)));
        assertEquals("otaStart", server.lastOutbox("101").subject);
        assertTrue(get("/ota/check?deviceId=101").contains("\"Status\":2"));
    }

    @Test
    public void lowBatteryIsShownFromTheWatchStatusAndOkayCloses() {
        Activity fota = fota(1);
        assertTrue(fota.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof FotaLowBatteryFragment);
        fota.findViewById(R.id.ok_btn).performClick();
        assertTrue(fota.isFinishing());
    }
}
