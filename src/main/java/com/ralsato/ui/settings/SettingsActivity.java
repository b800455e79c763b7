/*
 * Hosts SettingsFragment as its single fragment and answers each of its Callbacks by starting the
 * matching settings screen. Only editWatchSettings passes data, the chosen Device, as an intent
 * extra.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class SettingsActivity extends SingleFragmentActivity implements SettingsFragment.Callbacks {
    @Override
    protected Fragment createFragment() {
        return SettingsFragment.newInstance();
    }

    @Override
    public void editMyProfile() {
        Intent i = new Intent(this, EditProfileActivity.class);
        startActivity(i);
    }


    @Override
    public void editWatchSettings(Device device) {
        Intent i = new Intent(this, WatchSettingsActivity.class);
        // WatchSettingsActivity reads the device under its own EXTRA_DEVICE key.
        i.putExtra(WatchSettingsActivity.EXTRA_DEVICE, device);
        startActivity(i);
    }

    @Override
    public void editUnitsAndPushNotifications() {
        Intent i = new Intent(this, AppSettingsActivity.class);
        startActivity(i);
    }

    @Override
    public void editContacts() {
        Intent i = new Intent(this, ContactListActivity.class);
        startActivity(i);
    }
}
