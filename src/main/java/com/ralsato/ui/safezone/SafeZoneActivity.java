/*
 * Shows the list of safe zones, optionally for one device taken from the launching intent, and
 * opens the add/edit screen when the list fragment asks for it. The fragment drives the loading
 * state: loading hides the fragment container behind a loading mask, and ready swaps them back.
 */
package com.ralsato.ui.safezone;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;
import com.ralsato.ui.SingleFragmentActivity;

public class SafeZoneActivity extends SingleFragmentActivity implements SafeZoneFragment.Callback {
    public static final String EXTRA_DEVICE = SafeZoneActivity.class.getName() + ".theDevice";
    private Device theDevice;

    @Override
    protected Fragment createFragment() {
        return SafeZoneFragment.newInstance(theDevice);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so theDevice is already set when createFragment runs, should
        // the base class call it during creation.
        theDevice = (Device) getIntent().getSerializableExtra(EXTRA_DEVICE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_async_fragment;
    }

    @Override
    public void addSafeZone() {
        Intent intent = new Intent(this, AddSafeZoneActivity.class);
        startActivity(intent);
    }

    @Override
    public void editSafeZone(SafeZone item) {
        Intent intent = new Intent(this, AddSafeZoneActivity.class);
        // The key "safeZone" matches AddSafeZoneActivity.ARG_SAFE_ZONE, so the add screen opens
        // this zone for editing; addSafeZone leaves the extra out so a new zone is created.
        intent.putExtra("safeZone", item);
        startActivity(intent);
    }

    @Override
    public void loading() {
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);

        loadingMask.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void ready() {
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);

        loadingMask.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }
}
