/*
 * Navigation drawer fragment that shows menu entries and one row per device of the signed-in
 * account. The device list arrives from two sources. A DeviceApi fetch runs on each resume while
 * signed in, and a local broadcast receiver is registered only between onResume and onPause. Each
 * source replaces the devices field and rebuilds the rows only while the fragment is added. The
 * host activity must call setUp with its DrawerLayout before any drawer-related callback runs,
 * because drawerToggle, drawerLayout and fragmentContainerView stay null until then. Logout clears
 * the local session, sends a logout request without waiting for it, and restarts at
 * WelcomeActivity.
 */
package com.ralsato.ui;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.RoundedImageView;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.Device;
import com.ralsato.ui.profile.ChildProfileActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.EditProfileActivity;
import com.ralsato.ui.support.SupportActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class NavigationDrawerFragment extends BaseFragment {

    private static final String TAG = NavigationDrawerFragment.class.getName();

    /**
     * drawerLayout, drawerToggle and fragmentContainerView are assigned only in setUp.
     */
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private View fragmentContainerView;

    /**
     * These three fields are filled by the inject adapter's injectMembers, not inside this class.
     */
    @Inject DeviceApi deviceApi;
    @Inject AccountApi accountApi;
    @Inject SessionManager sessionManager;

    /**
     * Bound by ButterKnife in onCreateView; updateDevices adds the device rows to it.
     */
    @BindView(R.id.nav_drawer_devices) LinearLayout devicesLayout;

    /**
     * This field stays null until the first fetch or broadcast arrives, and updateDevices is only
     * called after one of those assigns it.
     */
    private List<Device> devices;

    /**
     * Receives refreshed device arrays from the local broadcast filtered in onResume.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Device[] deviceArray = (Device[]) intent.getSerializableExtra("com.ralsato.service.extra.devices");

            // The array is wrapped in a new ArrayList so the field holds a list of its own.
            devices = new ArrayList<>(Arrays.asList(deviceArray));

            // A broadcast can arrive while the fragment is not added, and updateDevices would then
            // have no activity to inflate rows with.
            if (isAdded()) {
                updateDevices();
            }
        }
    };

    public static NavigationDrawerFragment newInstance() {
        return new NavigationDrawerFragment();
    }

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opts this fragment into options-menu callbacks, so onOptionsItemSelected can pass the
        // drawer icon tap to the toggle.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        // Fills devicesLayout and wires the click handlers below through
        // NavigationDrawerFragment_ViewBinding.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Devices are fetched again on every resume, but only when isSignedIn is true.
        if (isSignedIn()) {
            deviceApi.getDevices(new Callback<List<Device>>() {
                @Override
                public void success(List<Device> deviceList, Response response) {
                    // The list from the response is stored as is, with no copy.
                    devices = deviceList;

                    // The response can come back after the fragment has been detached.
                    if (isAdded()) {
                        updateDevices();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Timber.e(retrofitError, "Unable to fetch devices.");
                }
            });
        }

        IntentFilter filter = new IntentFilter("com.ralsato.service.action.onRefresh");
        // This registration is paired with the unregister call in onPause, so broadcasts are
        // delivered only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the drawer icon first, which requires setUp to have created
        // it.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // The settings item is consumed without any action.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * fragmentId is the id of the view in the host activity that holds this fragment. That view is
     * then used as the drawer for open, close and isDrawerOpen.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        getActionBar();

        drawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                drawerLayout,                    /* DrawerLayout object */
                R.drawable.ic_drawer,               /* nav drawer image to replace 'Up' caret */
                0,  /* "open drawer" description for accessibility */
                0  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can fire after the fragment is detached, when getActivity would
                // have nothing to refresh.
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // syncState is posted so that it runs after the DrawerLayout has restored and laid out its
        // state, which lets the indicator match whether the drawer is open.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // Without this listener the toggle would get no open or close events, and its indicator
        // and the menu refresh would not happen.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator after a configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.nav_drawer_map)
    public void handleMap() {
        // The map entry starts no activity; it only closes the drawer if the drawer is open.
        if (isDrawerOpen()) {
            this.drawerLayout.closeDrawer(fragmentContainerView);
        }
    }

    @OnClick(R.id.nav_drawer_contacts)
    public void handleContacts() {
        Intent intent = new Intent(getActivity(), ContactListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.nav_drawer_safezones)
    public void handleSafeZones() {
        Intent intent = new Intent(getActivity(), SafeZoneActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.nav_drawer_my_account)
    public void handleMyAccount() {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.nav_drawer_add)
    public void handleAddDevice() {
    }

    @OnClick(R.id.nav_drawer_support)
    public void handleSupport() {
        Intent intent = new Intent(getActivity(), SupportActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.nav_drawer_logout)
    public void handleLogout() {
        // The token is read before destroy() clears the session, because the logout request still
        // needs it.
        String accessToken = sessionManager.current().getAccessToken();
        sessionManager.destroy();

        // The request runs asynchronously while navigation continues; a failure is only logged,
        // and the local session is already gone by then.
        accountApi.logout("Bearer " + accessToken, new ResponseCallback() {
            @Override
            public void success(Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                Timber.e("Unable to destroy session.");
            }
        });

        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        // CLEAR_TOP removes activities above an existing WelcomeActivity, and the host activity is
        // then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, when drawerLayout is still null.
        return this.drawerLayout != null && this.drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    private ActionBar getActionBar() {
        return getActivity().getActionBar();
    }

    private void updateDevices() {
        // Rebuilds all rows from scratch on every update, so earlier rows and their click
        // listeners are discarded.
        devicesLayout.removeAllViews();

        for (final Device device : devices) {
            // The row is inflated with no parent, so the layout params of the row's root are not
            // applied.
            View view = getActivity().getLayoutInflater().inflate(R.layout.nav_device_row_item, null);
            populateDevice(view, device);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeviceSelected(device);
                }
            });

            devicesLayout.addView(view);
        }
    }

    private void populateDevice(View view, final Device device) {
        TextView name = (TextView) view.findViewById(R.id.device_first_name);
        name.setText(device.getFirstName());

        TextView batteryLevel = (TextView) view.findViewById(R.id.device_battery_level);
        // A battery level of 80 displays as "80%".
        batteryLevel.setText(String.valueOf(device.getBatteryLevel()) + "%");

        TextView batteryIndicatory = (TextView) view.findViewById(R.id.device_battery_indicator);

        // The color and the symbol both come from BatteryUtil, based on the same battery level.
        int color = BatteryUtil.getBatteryColor(device.getBatteryLevel());
        batteryIndicatory.setTextColor(color);

        batteryIndicatory.setText(BatteryUtil.getBatterySymbol(device.getBatteryLevel()));

        if (device.isGuest()) {
            ImageView guestIndicatorView = (ImageView) view.findViewById(R.id.guest_indicator);
            guestIndicatorView.setVisibility(View.VISIBLE);
        }

        // The alert appears only for OTA-ready devices that are not guests, so a guest device
        // never shows it.
        if (device.isOtaReady() && !device.isGuest()) {
            view.findViewById(R.id.device_alert).setVisibility(View.VISIBLE);
        }

        // Each rebuild starts one image request per device. The response is written into the row
        // view captured here, even if that row has since been replaced.
        deviceApi.getChildImage(device.getId(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                try {
                    // decodeStream returns null for undecodable data, which leaves the photo view
                    // without a bitmap.
                    Bitmap image = BitmapFactory.decodeStream(response.getBody().in());
                    RoundedImageView photoView = (RoundedImageView) view.findViewById(R.id.device_photo);
                    photoView.setImageBitmap(image);
                } catch (IOException e) {
                    Timber.e("Error when retrieving child image: " + e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    private void onDeviceSelected(Device device) {
        Intent intent = new Intent(getActivity(), ChildProfileActivity.class);
        // The selected Device goes to ChildProfileActivity under the "device" key.
        intent.putExtra("device", device);
        startActivity(intent);
        // This call requires setUp to have run, because drawerLayout and fragmentContainerView
        // come from there.
        drawerLayout.closeDrawer(fragmentContainerView);
    }
}
