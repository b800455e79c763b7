/*
 * Shows the activation-in-progress screen for a device. newInstance stores a flag and a
 * Serializable Device in the argument bundle, onCreate reads them back, and onCreateView fills the
 * title and description with text built from the device's first name. The fragment extends the
 * platform android.app.Fragment rather than BaseFragment.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsato.R;
import com.ralsato.model.Device;

public class FilipActivationFragment extends Fragment {

    private static final String ARG_ONBOARDING = "hideOnboardingVerbiage";
    private static final String ARG_DEVICE = "Device";

    @BindView(R.id.continueToProfile) TextView activationDesc;
    @BindView(R.id.activation_title) TextView textTitle;

    private boolean hideOnboardingVerbiage;
    private Device theDevice;

    public FilipActivationFragment() {
        // Required empty public constructor
    }

    /**
     * Create instances here rather than with the bare constructor, because onCreate reads both
     * values from getArguments, which would otherwise be null.
     */
    public static Fragment newInstance(boolean hideOnboardingVerbiage, Device myDevice) {
        FilipActivationFragment fragment = new FilipActivationFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONBOARDING, hideOnboardingVerbiage);
        args.putSerializable(ARG_DEVICE, myDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideOnboardingVerbiage = getArguments().getBoolean(ARG_ONBOARDING);
        theDevice = (Device) getArguments().get(ARG_DEVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_filip_activation, container, false);
        ButterKnife.bind(this, view);
        // For example, with the flag true the description is the fixed two-minute text; with false
        // it is this_might_take_time formatted with the device's first name. The title uses the
        // first name in both cases, so theDevice must not be null.
        if (hideOnboardingVerbiage) {
            activationDesc.setText(getString(R.string.this_might_take_about_two_minutes));
        } else {
            activationDesc.setText(getString(R.string.this_might_take_time, theDevice.getFirstName()));
        }
        textTitle.setText(getString(R.string.your_filip_is_being_activated, theDevice.getFirstName()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
