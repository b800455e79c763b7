/*
 * Lists safe zones and forwards add and edit requests to its host activity through Callback. On
 * each resume it calls callback.loading and requests the devices. The DeviceEvent.All handler then
 * requests the safe zones, and the SafeZoneEvent.Get handler narrows them to the fragment's device
 * when one was given and fills the adapter. callback.ready follows whichever handler ends that
 * chain. Adding is disabled when no device is a non-guest one or the device request fails.
 */
package com.ralsato.ui.safezone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;
import com.ralsato.service.DeviceService;
import com.ralsato.service.SafeZoneService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.SafeZoneEvent;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class SafeZoneFragment extends BaseFragment {
    /**
     * The key is prefixed with the class name; newInstance and onCreate must use this same key.
     */
    private static final String ARG_DEVICE = SafeZoneFragment.class.getName() + ".theDevice";
    @Inject
    SafeZoneService safeZoneService;
    @Inject
    DeviceService deviceService;
    @BindView(R.id.safe_zone_list)
    ListView listViewSafeZones;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    protected Device theDevice;

    private Callback callback;
    /**
     * The ArrayAdapter is built on this list, so clear and addAll on the adapter change it.
     */
    private List<SafeZone> safeZones;
    private SafeZoneAdapter adapter;

    public static SafeZoneFragment newInstance(Device theDevice) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, theDevice);
        SafeZoneFragment fragment = new SafeZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must implement Callback, otherwise creation fails at once rather than at the
        // first callback.
        if (getActivity() instanceof Callback) {
            callback = (Callback) getActivity();
        } else {
            throw new IllegalArgumentException("Should implement callbacks");
        }

        // theDevice may be null, and then onGetSafeZones keeps every safe zone.
        theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
        safeZones = new LinkedList<>();
        adapter = new SafeZoneAdapter();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_safe_zone, container, false);
        ButterKnife.bind(this, rootView);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);

        if (appCompatActivity.getSupportActionBar() != null) {
            appCompatActivity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            appCompatActivity.getSupportActionBar().setTitle(R.string.title_activity_safae_zone);
        }

        listViewSafeZones.setAdapter(adapter);
        listViewSafeZones.setEmptyView(rootView.findViewById(R.id.empty));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so the @Subscribe handlers are active only
        // between resume and pause.
        registerForEvents();

        if (isConnected(getActivity())) {
            callback.loading();
            deviceService.getDevices();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
    }

    @Subscribe
    public void onGetDevices(DeviceEvent.All event) {
        Collection<Device> theDevices = event.theDevices;
        // isPrimaryUser also returns false for an empty collection, so having no devices hides the
        // add button too.
        if (!isPrimaryUser(theDevices)) {
            disableAddingSafeZones();
        }

        // With no devices ready is called here and no safe zones are fetched; otherwise ready
        // waits for onGetSafeZones.
        if (theDevices.size() > 0) {
            safeZoneService.get();
        } else {
            callback.ready();
        }
    }

    @Subscribe
    public void onGetDevicesFailure(DeviceEvent.GetFailed event) {
        Timber.e("Error retrieving devices");
        disableAddingSafeZones();
        callback.ready();
    }

    private void disableAddingSafeZones() {
        ((TextView) getActivity().findViewById(R.id.empty)).setText(getString(R.string.you_must_add_device));
        getActivity().findViewById(R.id.button_add).setVisibility(View.GONE);
    }

    private void showFirstSafeZoneMessage() {
        ((TextView) getActivity().findViewById(R.id.empty)).setText(getString(R.string.enter_first_safezone));
    }

    @Subscribe
    public void onGetSafeZones(SafeZoneEvent.Get event) {
        // Clearing first makes each response replace the list instead of appending to it.
        adapter.clear();
        List<SafeZone> localSafeZones = new ArrayList<>();

        if (theDevice != null) {
            for (SafeZone sz : event.theSafeZones) {
                for (Device device : sz.getDevices()) {
                    // A zone is kept when any of its devices has the same id, and break stops it
                    // being added twice. With zones A (devices 1, 2) and B (device 3) and
                    // theDevice id 2, only A is kept.
                    if (device.getId().compareTo(theDevice.getId()) == 0) {
                        localSafeZones.add(sz);
                        break;
                    }
                }
            }
        } else {
            localSafeZones.addAll(event.theSafeZones);
        }

        adapter.addAll(localSafeZones);
        adapter.notifyDataSetChanged();
        // An empty result, including when no zone holds the device, switches the empty-view text
        // to the first-safe-zone prompt.
        if (CollectionUtils.isEmpty(localSafeZones)) {
            showFirstSafeZoneMessage();
        }

        callback.ready();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the callback keeps the fragment from holding the detached activity.
        callback = null;
    }

    @OnItemClick(R.id.safe_zone_list)
    public void editSafeZone(int position) {
        SafeZone item = adapter.getItem(position);
        callback.editSafeZone(item);
    }

    @OnClick(R.id.button_add)
    public void handleAdd(View button) {
        callback.addSafeZone();
    }

    public interface Callback {
        void addSafeZone();

        void editSafeZone(SafeZone item);

        void loading();

        void ready();
    }

    /**
     * Returns true at the first non-guest device; returns false for an empty collection or one
     * holding only guest devices.
     */
    private boolean isPrimaryUser(Collection<Device> theDevices) {
        for (Device device : theDevices) {
            if (!device.isGuest()) {
                return true;
            }
        }
        return false;
    }

    public class SafeZoneAdapter extends ArrayAdapter<SafeZone> {
        SafeZoneAdapter() {
            super(getActivity(), R.layout.safe_zone_row_item, safeZones);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when the list offers no recycled view to reuse.
            if (convertView == null) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                convertView = inflater.inflate(R.layout.safe_zone_row_item, null);
            }

            SafeZone safeZone = getItem(position);

            if (safeZone != null) {
                TextView txtViewIndex = (TextView) convertView.findViewById(R.id.safe_zone_index);
                // The displayed index is 1-based, so position 0 shows "1".
                txtViewIndex.setText(String.valueOf(position + 1));

                ImageView imgViewEnabled = (ImageView) convertView.findViewById(R.id.safe_zone_active);
                // Enabled zones show the active circle, disabled ones the dark gray circle.
                imgViewEnabled.setImageDrawable(getResources().getDrawable(safeZone.isEnabled() ? R.drawable.circle_active : R.drawable.circle_darkgray, null));

                TextView txtViewName = (TextView) convertView.findViewById(R.id.safe_zone_name);
                txtViewName.setText(safeZone.getName());

                TextView txtViewSafeZone = (TextView) convertView.findViewById(R.id.safe_zone_devices);
                txtViewSafeZone.setText(extractNames(safeZone.getDevices()));

                ImageView imgViewGuest = (ImageView) convertView.findViewById(R.id.guest_indicator);
                if (safeZone.isGuest()) {
                    imgViewGuest.setVisibility(View.VISIBLE);
                } else {
                    imgViewGuest.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * Joins first names with ", " and trims the trailing separator: Ann and Bo give "Ann, Bo,
         * " of length 9, cut to 7 as "Ann, Bo". An empty list returns "".
         */
        private String extractNames(List<Device> devices) {
            StringBuilder nameBuilder = new StringBuilder();

            for (Device device : devices) {
                nameBuilder.append(device.getFirstName());
                nameBuilder.append(", ");
            }

            if (nameBuilder.length() > 0) {
                nameBuilder.setLength(nameBuilder.length() - 2);
            }

            return nameBuilder.toString();
        }
    }
}
