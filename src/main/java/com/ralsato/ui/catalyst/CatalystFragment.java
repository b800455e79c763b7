/*
 * Each of the four buttons fires a request on catalystService, and the answer comes back as a bus
 * event. Every handler writes the event's value into the single result view, or a failure text
 * built from the event's response message. The user starts as the session copy and is replaced by
 * the profile that userService.get() returns on each resume. Register and update build their
 * request from whichever user is current at the time of the tap. Events are handled only between
 * onResume and onPause.
 */
package com.ralsato.ui.catalyst;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.model.Device;
import com.ralsato.model.User;
import com.ralsato.service.CatalystService;
import com.ralsato.service.UserService;
import com.ralsato.service.event.CatalystEvent;
import com.ralsato.service.event.UserEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Activates the watch's SIM with Catalyst: pass key, registration, device details and user update.
 * The full profile is loaded for the user fields. Registration and confirmation links open in the
 * browser.
 */
public class CatalystFragment extends BaseFragment {

    /**
     * The same key is written by newInstance and read back in onCreateView.
     */
    private static final String ARG_DEVICE = "device";

    @Inject CatalystService catalystService;
    @Inject SessionManager sessionManager;
    @Inject UserService userService;

    private Device device;
    private User user;
    private TextView result;

    public static Fragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        Fragment fragment = new CatalystFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        device = (Device) getArguments().getSerializable(ARG_DEVICE);
        // The session copy is used until the full profile arrives, so a tap before then builds the
        // request from this copy.
        user = sessionManager.getUser();
        View view = inflater.inflate(R.layout.fragment_catalyst, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.catalyst_title);
        result = view.findViewById(R.id.catalyst_result);
        // Pass key and device details are requested by the SIM's ICCID. Register and update send a
        // request built from the user and the device.
        view.findViewById(R.id.catalyst_pass_key).setOnClickListener(v -> catalystService.generatePassKey(device.getIccid()));
        view.findViewById(R.id.catalyst_register).setOnClickListener(
                v -> catalystService.createUserAndDevice(catalystService.parseCatalystUser(user, device)));
        view.findViewById(R.id.catalyst_details).setOnClickListener(v -> catalystService.fetchDeviceDetails(device.getIccid()));
        view.findViewById(R.id.catalyst_update).setOnClickListener(
                v -> catalystService.updateUser(catalystService.parseCatalystUser(user, device)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering comes first, so the profile reply is not missed.
        registerForEvents();
        userService.get();
    }

    @Override
    public void onPause() {
        unregisterForEvents();
        super.onPause();
    }

    @Subscribe
    public void onUser(UserEvent.Get event) {
        // A null user in the event keeps the previous user instead of clearing it.
        if (event.user != null) {
            user = event.user;
        }
    }

    @Subscribe
    public void onPassKey(CatalystEvent.PassKeyGeneration event) {
        show(event.passKey, event);
    }

    @Subscribe
    public void onCreateUserAndDevice(CatalystEvent.CreateUserAndDevice event) {
        show(event.urlRegistration, event);
        // The URL also stays visible in the result view. On failure the URL is null, so only the
        // failure text is shown and nothing opens.
        open(event.urlRegistration);
    }

    @Subscribe
    public void onDeviceDetails(CatalystEvent.FetchDeviceDetails event) {
        show(event.phoneNumber, event);
    }

    @Subscribe
    public void onUpdateUser(CatalystEvent.UpdateUser event) {
        show(event.urlConfirmation, event);
        open(event.urlConfirmation);
    }

    private void show(String value, CatalystEvent.Base event) {
        // A null value counts as a failure. If passKey is null, for example, catalyst_failed is
        // formatted with event.response.message.
        result.setText(value != null ? value : getString(R.string.catalyst_failed, event.response.message));
    }

    private void open(String url) {
        // Failed events carry no URL, and this check stops Uri.parse and the browser intent for
        // them.
        if (url != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
