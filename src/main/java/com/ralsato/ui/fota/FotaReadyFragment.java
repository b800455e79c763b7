/*
 * Tells the user an update is ready, with the device's first name in the message. The device
 * travels in the fragment arguments from newInstance to onCreateView. The two buttons only forward
 * to the hosting activity through Callbacks, which owns the rest of the flow.
 */
package com.ralsato.ui.fota;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.BaseFragment;

/**
 * Tells that an update is ready for the device. Ready opens the changelog, cancel ends the flow.
 */
public class FotaReadyFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String ARG_DEVICE = "Device";

    @BindView(R.id.fota_ready_text1) TextView txtFotaReadyText1;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * The host activity must implement both methods, because each button casts getActivity() to
     * this type.
     */
    public interface Callbacks {
        void otaReady();

        void otaCancel();
    }

    public static Fragment newInstance(Device device) {
        Bundle args = new Bundle();
        // Stored as arguments so the device is still there when the framework recreates the
        // fragment.
        args.putSerializable(ARG_DEVICE, device);
        Fragment fragment = new FotaReadyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fota_ready, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.fota_title);
        // Needs arguments from newInstance; a fragment built any other way has null arguments and
        // fails here.
        Device device = (Device) getArguments().getSerializable(ARG_DEVICE);
        // The first name fills the placeholder in fota_ready_message.
        txtFotaReadyText1.setText(getString(R.string.fota_ready_message, device.getFirstName()));
        return view;
    }

    @OnClick(R.id.fota_ready_btn)
    public void onReady() {
        ((Callbacks) getActivity()).otaReady();
    }

    @OnClick(R.id.fota_cancel_btn)
    public void onCancel() {
        ((Callbacks) getActivity()).otaCancel();
    }
}
