/*
 * Hosts WatchSettingsFragment for the single device passed in the EXTRA_DEVICE intent extra and
 * acts on the fragment's callbacks. It switches between a loading mask and the fragment, closes on
 * update or cancel, and returns to the map after a reset. While resumed it also listens on the
 * bus. Any ServiceFailureEvent shows the errors and closes the screen, and an UpdateNow from the
 * FOTA dialog starts FotaActivity for the same device.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.ui.SingleFragmentActivity;
import com.ralsato.ui.fota.FotaActivity;
import com.ralsato.ui.map.MapActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class WatchSettingsActivity extends SingleFragmentActivity
    implements WatchSettingsFragment.Callbacks {
    public static final String EXTRA_DEVICE = WatchSettingsActivity.class.getName() + ".theDevice";

    private Device theDevice;
    @Inject Bus bus;

    @Override protected Fragment createFragment() {
        return WatchSettingsFragment.newInstance(theDevice);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_async_fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so theDevice is already set if createFragment runs during
        // it; a missing extra leaves it null.
        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        // Registered only while resumed, so failure and update-now events posted while paused are
        // not handled here.
        bus.register(this);
        super.onResume();
    }

    @Override protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void onServiceFailure(ServiceFailureEvent event) {
        Toast.makeText(this, event.theErrors.toString(), Toast.LENGTH_LONG).show();
        finish();
    }

    @Subscribe
    public void onFotaUpdateNow(FotaUpdateNowDialog.UpdateNow updateNow) {
        startFota();
    }

    /**
     * loading and ready are mirror images: one shows the mask and removes the container from
     * layout, the other reverses it.
     */
    @Override public void loading() {
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);
        loadingMask.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    @Override public void ready() {
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);
        loadingMask.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override public void onDeviceReset() {
        // Only a device that is not FILIP, or an unknown device, leads back to the map; CLEAR_TOP
        // reuses a MapActivity already in the task and closes activities above it. For a FILIP
        // device this screen stays open.
        if (theDevice == null || theDevice.getType() != Device.DeviceType.FILIP.id) {
            Intent mapActivity = new Intent(this, MapActivity.class);
            mapActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mapActivity);
            finish();
        }
    }

    @Override public void onUpdate() {
        finish();
    }

    @Override public void onCancel() {
        finish();
    }

    private void startFota() {
        Intent intent = new Intent(this, FotaActivity.class);
        // The literal key "Device" is what the receiving activity must read; this activity stays
        // open beneath it.
        intent.putExtra("Device", theDevice);
        startActivity(intent);
    }
}
