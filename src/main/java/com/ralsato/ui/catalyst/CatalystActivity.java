/*
 * Passes the Device from the serializable extra ARG_DEVICE to its fragment; if the extra is
 * missing, null is passed on.
 */
package com.ralsato.ui.catalyst;

import android.app.Fragment;

import com.ralsato.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class CatalystActivity extends SingleFragmentActivity {

    public static final String ARG_DEVICE = "device";

    @Override
    protected Fragment createFragment() {
        return CatalystFragment.newInstance((Device) getIntent().getSerializableExtra(ARG_DEVICE));
    }
}
