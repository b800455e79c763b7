/*
 * Hosts MessageCenterFragment. It turns an optional Device extra into a device id, and uses -1
 * when none is given, which the fragment treats as all devices. It also serves the fragment's
 * Callback by swapping between the loading mask and the fragment container.
 */
package com.ralsato.messagecenter;

import android.app.Fragment;
import android.view.View;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.SingleFragmentActivity;

public class MessageCenterActivity extends SingleFragmentActivity implements MessageCenterFragment.Callback {

    /**
     * Public, non-final key. Callers put a Serializable Device under it in the launching intent.
     */
    public static String ARG_DEVICE = "device";

    @Override
    protected Fragment createFragment() {
        Device device = (Device) getIntent().getSerializableExtra(ARG_DEVICE);
        int deviceID = device != null ? device.getId() : -1;
        return MessageCenterFragment.newInstance(deviceID);
    }

    /**
     * Shows the mask and hides the content. ready reverses both, and the fragment calls it once
     * results or failures arrive.
     */
    @Override
    public void loading() {
        View mask = findViewById(R.id.loading_mask);
        View container = findViewById(R.id.fragment_container);
        mask.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    @Override
    public void ready() {
        View mask = findViewById(R.id.loading_mask);
        View container = findViewById(R.id.fragment_container);
        mask.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_async_fragment;
    }
}
