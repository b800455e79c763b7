/*
 * Shows the settings screen: fixed entries for units and push notifications, profile and contacts,
 * plus one row for each device loaded asynchronously. Every click is forwarded to the hosting
 * activity through the Callbacks interface, which onCreate requires the activity to implement.
 * onCreateView asks DeviceService for the devices, and the result comes back as a DeviceEvent.All
 * on the event bus. The fragment is registered for that event only between onResume and onPause.
 * Each device row then fetches its own photo through DeviceApi.
 */
package com.ralsato.ui.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.Device;
import com.ralsato.service.DeviceService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.Collection;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * This Fragment shows all the settings pages as well as a Watch list
 * to pick a single device once caller clicks on the watch name from the device list.
 */
public class SettingsFragment extends BaseFragment {
    private Callbacks callbacks;
    private Collection<Device> devices;

    @Inject DeviceService deviceService;
    @Inject DeviceApi deviceApi;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The check runs in onCreate, so a host that does not implement Callbacks fails at once
        // rather than on its first click.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity should be an instance of SettingsFragment.Callbacks.");
        }
        callbacks = (Callbacks) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        // This only starts the request; the rows are built later, in onGetDevices, when the
        // matching event arrives.
        deviceService.getDevices();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Subscribe
    public void onGetDevices(DeviceEvent.All event) {
        devices = event.theDevices;
        // getView() is null when no view exists, for example after onDestroyView; in that case the
        // devices are stored but no rows are built. Rows are appended to device_container on each
        // call.
        if (getView() != null) {
            // The parent is used only as the layout-params source for inflation; each row is added
            // to deviceContainer, not to parent.
            final ViewGroup parent = ((ViewGroup) getView().getParent());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            final ViewGroup deviceContainer = (ViewGroup) getView().findViewById(R.id.device_container);

            for (Device device : devices) {
                deviceContainer.addView(newDeviceView(inflater, parent, device));
            }
        }
    }

    /**
     * Builds one row with the device's first name in dark gray, a click that passes this device to
     * editWatchSettings, and a photo request that fills the image view whenever the response
     * arrives, possibly after the row is shown.
     */
    private View newDeviceView(LayoutInflater inflater, ViewGroup parent, final Device device) {
        View view = inflater.inflate(R.layout.nav_device_row_item, parent, false);
        TextView nameField = (TextView) view.findViewById(R.id.device_first_name);

        nameField.setTextColor(getResources().getColor(R.color.darkgray, null));
        nameField.setText(device.getFirstName());

        final RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.device_photo);

        // The id is narrowed with intValue() for the API call. If the call fails, the image view
        // keeps whatever the row layout gave it.
        deviceApi.getChildImage(device.getId().intValue(), new ResponseCallback() {
            @Override public void success(Response response) {
                try {
                    // BitmapFactory.decodeStream returns null for data it cannot decode, and that
                    // null is passed to the image view; only an IOException while reading the body
                    // is logged.
                    Bitmap bitmap = BitmapFactory.decodeStream(response.getBody().in());
                    imageView.setImageBitmap(bitmap);
                    imageView.invalidate();
                } catch (IOException e) {
                    Timber.e("Error when retrieving child image: " + e.getMessage());
                }
            }

            @Override public void failure(RetrofitError error) {}
        });

        // device is final, so the lambda forwards the same Device the row was built for.
        view.setOnClickListener(view1 -> handleEditWatchSettings(device));
        return view;
    }

    @Override public void onDetach() {
        super.onDetach();
    }

    public void handleEditWatchSettings(Device device) {
        callbacks.editWatchSettings(device);
    }

    @OnClick(R.id.setting_units_and_push_notifications)
    public void handleUnitsAndPushNotifications() {
        callbacks.editUnitsAndPushNotifications();
    }

    @OnClick(R.id.setting_profile)
    public void handleEditMyProfile() {
        callbacks.editMyProfile();
    }

    @OnClick(R.id.setting_contacts)
    public void handleContacts() {
        callbacks.editContacts();
    }

    /**
     * The host activity implements these; the fragment makes no navigation decisions itself.
     */
    public interface Callbacks {
        void editWatchSettings(Device device);
        void editUnitsAndPushNotifications();
        void editMyProfile();
        void editContacts();
    }
}
