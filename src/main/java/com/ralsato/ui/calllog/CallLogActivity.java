/*
 * Passes the Device from the serializable extra ARG_DEVICE to the call log fragment; if the extra
 * is missing, null is passed on.
 */
package com.ralsato.ui.calllog;

import android.app.Fragment;

import com.ralsato.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class CallLogActivity extends SingleFragmentActivity {

    public static final String ARG_DEVICE = "device";

    @Override
    protected Fragment createFragment() {
        return CallLogFragment.newInstance((Device) getIntent().getSerializableExtra(ARG_DEVICE));
    }
}
