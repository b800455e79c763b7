package com.ralsato.ui.fota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.settings.WatchSettingsActivityTest;

import org.junit.Test;

public class FotaActivityTest extends AppTest {

    /** Opens the watch settings and takes their offer to update now. */
    private static Activity fota(int row) {
        Activity settings = WatchSettingsActivityTest.settings(EMAIL, row);
        WatchSettingsActivityTest.press(settings, "FOTA_UPDATE_NOW", DialogInterface.BUTTON_POSITIVE);
        Activity fota = next();
        waitFor(() -> fota.findViewById(R.id.fragment_container).isShown());
        return fota;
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
