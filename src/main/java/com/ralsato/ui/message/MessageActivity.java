/*
 * Hosts a single MessageFragment, built from the Device passed as a serializable intent extra
 * under the ARG_DEVICE key.
 */
package com.ralsato.ui.message;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class MessageActivity extends SingleFragmentActivity {

    public static String ARG_DEVICE = "device";

    @Override
    protected Fragment createFragment() {
        Intent intent= getIntent();
        Device device = (Device) intent.getSerializableExtra(ARG_DEVICE);
        return MessageFragment.newInstance(device);
    }
}
