/*
 * Runs the home-zone step of registration for watch 101. It waits for the home address to fill,
 * then switches the country spinner so the state list shows and back again. A fake wifi scan with
 * one network follows, then a typed state and a save. Finally it checks the safe zone the server
 * stored.
 */
package com.ralsato.ui.createaccount;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.model.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

public class ConfirmWifiActivityTest extends AppTest {

    @Test
    public void homeAddressAndWifiBecomeTheWatchsHomeZone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn(EMAIL, PASSWORD);
        next();
        Device device = new Device();
        device.setId(101);
        device.setBirthDate(new Date());
        ((RalsaToApplication) app).setRegistrationDevice(device);
        Activity wifi = launch(new Intent(app, ConfirmWifiActivity.class));
        // The address fills asynchronously, so the test polls for it before touching other fields.
        waitFor(() -> "1 Abovyan St".equals(((TextView) wifi.findViewById(R.id.home_address)).getText().toString()));
        // Picks United States, which shows its state list, then back to Armenia, which has none.
        Spinner country = wifi.findViewById(R.id.country);
        View states = wifi.findViewById(R.id.state);
        // The selection is set again on each poll until the state view is shown.
        waitFor(() -> {
            country.setSelection(1);
            return states.isShown();
        });
        country.setSelection(0);
        // idle() runs pending main-thread work so the switch back to index 0 is applied before the
        // scan arrives.
        idle();
        ScanResult home = new ScanResult();
        home.SSID = "HomeNet";
        home.BSSID = "aa:bb:cc:dd:ee:ff";
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(home));
        // The broadcast is what tells the screen that the shadow's set scan results are available.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
        ((TextView) wifi.findViewById(R.id.state_other)).setText("Kotayk");
        clickText(wifi, R.string.reg_save);
        assertTrue(next() instanceof FirstSafeZoneActivity);
        String zones = get("/safezone/list");
        // The zone must hold the scanned BSSID with its colons removed (aa:bb:cc:dd:ee:ff becomes
        // aabbccddeeff) and the coordinate text 40.1792.
        assertTrue(zones, zones.contains("aabbccddeeff") && zones.contains("40.1792"));
        assertTrue(zones, zones.contains("\"State\":\"Kotayk\""));
    }
}
