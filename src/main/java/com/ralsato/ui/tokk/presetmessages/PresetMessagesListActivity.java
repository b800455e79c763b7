/*
 * Shows the preset-message list for one device. When the list fragment asks to add or edit a
 * message, this activity opens PresetMessagesEditActivity with the matching extras.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Device;
import com.ralsato.model.tokk.presetmessages.PresetMessage;
import com.ralsato.ui.SingleFragmentActivity;

public class PresetMessagesListActivity extends SingleFragmentActivity implements PresetMessagesListFragment.Callbacks {
    public static String ARG_DEVICE = "device";

    @Override
    protected Fragment createFragment() {
        // The device extra is required. If it is absent, device is null and getId() throws.
        Device device = (Device) getIntent().getSerializableExtra(ARG_DEVICE);
        return PresetMessagesListFragment.newInstance(device.getId());
    }

    @Override
    public void addPresetMessage(int deviceId) {
        startPresetMessageActivity(deviceId, null);
    }

    @Override
    public void editPresetMessage(int deviceId, PresetMessage profile) {
        startPresetMessageActivity(deviceId, profile);
    }

    /**
     * A null profile produces an empty message and index -1, which the edit fragment treats as a
     * new message. Otherwise the profile's text and id are passed.
     */
    private void startPresetMessageActivity(int deviceId, PresetMessage profile) {
        Intent intent = new Intent(this, PresetMessagesEditActivity.class);
        // This key is "deviceId", which is the same key that PresetMessagesEditActivity reads.
        intent.putExtra(PresetMessagesListFragment.ARG_DEVICE_ID, deviceId);
        String preset_message = "";
        int index = -1;
        if (profile != null) {
            preset_message = profile.message();
            index = profile.id();
        }
        intent.putExtra(PresetMessagesEditActivity.EXTRA_PRESET_MESSAGE, preset_message);
        intent.putExtra(PresetMessagesEditActivity.EXTRA_PRESET_INDEX, index);
        startActivity(intent);
    }
}
