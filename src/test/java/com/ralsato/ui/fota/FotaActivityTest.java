/*
 * Exercises the firmware update screen for two seeded watches. Before the class runs, the server
 * restarts with a seed that adds an update record of status 0 for watch 102. Each test reaches the
 * screen through the update-now dialog in watch settings and keeps its controller in a field. The
 * after-test hook pauses the screen through that field so its timed check stops. Tests cover the
 * ready flow with changelog and start, the low-battery screen, and a poll that returns the
 * unlisted status.
 */
package com.ralsato.ui.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Ota;
import com.ralsato.service.event.OtaEvent;
import com.ralsato.ui.settings.WatchSettingsActivityTest;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FotaActivityTest extends AppTest {

    /** The update screen. Its 30 s check runs on a timer thread until the screen pauses. */
    private ActivityController<FotaActivity> screen;

    /** The server's update check reads status 0 for Lilit's watch, a status the update screen does not list. */
    @BeforeClass
    public static void unlistedStatusForLilit() throws Exception {
        // Reads the seed file from the working directory, adds key "102" under "Ota", and restarts
        // the server with it for the whole class.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/seed.json"))).getAsJsonObject();
        seed.getAsJsonObject("Ota").add("102", JsonParser.parseString("{\"Id\":2,\"Status\":0}"));
        restartServer(seed);
    }

    /** Opens the watch settings and takes their offer to update now. */
    private Activity fota(int row) {
        Activity settings = WatchSettingsActivityTest.settings(EMAIL, row);
        WatchSettingsActivityTest.press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_POSITIVE);
        // The screen is built from the intent that settings started, and setup() takes it through
        // create, start and resume.
        screen = Robolectric.buildActivity(FotaActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        Activity fota = screen.get();
        // Polls until the fragment container is shown before tests read the screen.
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
        // Starting the update must send otaStart to watch 101 and move its server record to status
        // 2.
        assertEquals("otaStart", server.lastOutbox("101").subject);
        assertTrue(get("/ota/check?deviceId=101").contains("\"Status\":2"));
    }

    @Test
    public void lowBatteryIsShownFromTheWatchStatusAndOkayCloses() {
        Activity fota = fota(1);
        // Row 1 must open straight on the low-battery fragment.
        assertTrue(fota.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof FotaLowBatteryFragment);
        fota.findViewById(R.id.ok_btn).performClick();
        assertTrue(fota.isFinishing());
    }

    @Test
    public void unlistedPolledStatusKeepsTheLowBatteryScreen() {
        FotaActivity fota = (FotaActivity) fota(1);
        Fragment shown = fota.getFragmentManager().findFragmentById(R.id.fragment_container);
        Ota[] polled = new Ota[1];
        // A bus subscriber captures the ota carried by the next check event.
        fota.bus.register(new Object() {
            @Subscribe public void polled(OtaEvent.Check check) { polled[0] = check.theOta; }
        });
        // What the screen's 30 s timer runs.
        fota.theOtaService.check((Device) fota.getIntent().getSerializableExtra(FotaActivity.EXTRA_DEVICE));
        waitFor(() -> polled[0] != null);
        assertEquals(0, polled[0].getStatus());
        assertFalse(fota.isFinishing());
        // The status-0 poll must leave the same fragment instance in place and the screen open.
        assertSame(shown, fota.getFragmentManager().findFragmentById(R.id.fragment_container));
        assertTrue(fota.findViewById(R.id.ok_btn).isShown());
    }
}
