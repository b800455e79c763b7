package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;

/**
 * Step 1 of adding a watch: its buttons call DeviceDetailsActivity's onDevicePowerUp and
 * onContinueAsGuest; the guest button shows only with the argument showContinueAsGuest.
 */
public class TurnOnDeviceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_turn_on_device, container, false);
        boolean guest = getArguments() != null && getArguments().getBoolean("showContinueAsGuest");
        view.findViewById(R.id.continue_as_guest).setVisibility(guest ? View.VISIBLE : View.GONE);
        return view;
    }
}
