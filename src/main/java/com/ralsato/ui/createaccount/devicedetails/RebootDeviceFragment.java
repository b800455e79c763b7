/*
 * Only inflates the reboot layout. It sets no listeners in code and reads no arguments, so the
 * button's action depends on the layout and its host.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Asks to restart the watch; its button calls DeviceDetailsActivity's onDevicePowerUp.
 */
public class RebootDeviceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reboot_device, container, false);
    }
}
