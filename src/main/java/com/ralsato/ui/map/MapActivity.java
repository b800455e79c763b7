/*
 * Shows the account's watches and safe zones on a Google map, with a popup menu and a navigation
 * drawer that list the same devices, and runs a manual location refresh. Device data arrives two
 * ways: Otto bus events (the full list with safe zones, photos, status cards, marker selection)
 * and a local broadcast carrying a Device array. Both replace the devices field and call refresh,
 * which rebuilds the map, menu and drawer from that field plus hiddenDevices and mSelectedDevice.
 * Drawing goes through a MapPresenter, an EmptyMapPresenter until onMapReady swaps in the Google
 * Maps one. Bus and receiver registration span onStart to onStop, and onStop also drops any
 * pending manual refresh.
 */
package com.ralsato.ui.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.navigation.NavigationView;
import com.ralsato.AppPreferencesManager;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.gcm.RegistrationIntentService;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.messagecenter.MessageCenterFragment;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;
import com.ralsato.model.StatusCard;
import com.ralsato.service.DeviceService;
import com.ralsato.service.MapService;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.BatteryUtil;
import com.ralsato.ui.WelcomeActivity;
import com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity;
import com.ralsato.ui.leaderboard.LeaderboardActivity;
import com.ralsato.ui.profile.ChildProfileActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.AppSettingsActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.settings.EditProfileActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.tokk.TokkActivity;
import com.slidinglayer.SlidingLayer;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Receives the map through OnMapReadyCallback and the answer of the logout confirmation dialog
 * through its Callbacks.
 */
public class MapActivity extends BaseActivity implements OnMapReadyCallback, LogoutConfirmationDialogFragment.Callbacks {

    /**
     * Runtime permissions needed to show the user's location on the map.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    @BindView(R.id.popup_menu)
    LinearLayout popupMenu;

    /**
     * Sliding layer holding the status card; the first back press closes it instead of leaving the
     * screen.
     */
    @BindView(R.id.sliding_layer_profile)
    SlidingLayer statusCardLayer;

    @BindView(R.id.button_map_locate)
    ImageView locateButton;

    @BindView(R.id.button_map_menu)
    ImageButton buttonMapMenu;

    /**
     * Overlay shown and hidden together with the popup menu; tapping it toggles the menu closed.
     */
    @BindView(R.id.map_mask)
    FrameLayout layoutMapMask;

    /**
     * Holds one row per device in the popup menu, each row tagged with its device id so it can be
     * found again by tag.
     */
    @BindView(R.id.map_menu_devices_container)
    LinearLayout layoutMapMenuDevices;

    @BindView(R.id.setting_my_location)
    Switch switchMyLocation;

    @BindView(R.id.setting_satellite)
    Switch switchSatellite;

    @BindView(R.id.refresh_devices)
    TextView textRefreshDevices;

    @BindView(R.id.refresh_devices_icon)
    ImageView textRefreshDevicesIv;

    @BindDrawable(R.drawable.device_refresh)
    Drawable startRefreshDevice;

    @BindDrawable(R.drawable.ic_refresh_device)
    Drawable stopRefreshDevice;

    /**
     * Drives every rebuild; empty until the first bus event or broadcast replaces it.
     */
    private Collection<Device> devices;
    /**
     * Stays null until the first DeviceEvent.All; refresh tests it with isNotEmpty, which accepts
     * null.
     */
    private Collection<SafeZone> safeZones;

    @Inject
    Bus bus;

    @Inject
    ImageManager imageManager;

    @Inject
    AppPreferencesManager preferencesManager;

    @Inject
    SessionManager sessionManager;

    @Inject
    AccountApi accountApi;

    @Inject
    DeviceApi deviceApi;

    @Inject
    DeviceService deviceService;

    private RelativeLayout navigationHeader;
    private StatusCardFragment statusCardFragment;
    /**
     * Ids the user hid from the menu; displayDevices consults it on every rebuild, so a hide
     * survives refreshes.
     */
    private Set<Integer> hiddenDevices;
    /**
     * Starts true and is set false when no device is owned (all guests, or an empty list); nothing
     * here sets it back to true. It is written to preferences before the account screen opens.
     */
    private boolean mbPrimaryUser;
    /**
     * Set by tapping a device in the drawer; while set, onStart and displayDevices hide every
     * other device and the menu dims their rows.
     */
    private Device mSelectedDevice;
    private boolean isPopupShown;

    // Map presentation.
    private MapPresenter mapPresenter;

    /**
     * Blocks a second manual refresh; cleared on completion, on the two-minute expiry, or by
     * onStop.
     */
    private boolean refreshInProgress;
    private Handler expireRefreshHandler;
    /**
     * Snapshot of each device at the moment a manual refresh was requested, keyed by id; an entry
     * is removed once a broadcast brings a newer GPS date for it.
     */
    private final SparseArray<Device> devicesPending = new SparseArray<>();
    /**
     * Receives the device array broadcast under the map service's refresh action and feeds it to
     * handleOnDevicesUpdated.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is cast to Device[], so the sender must put an array of Device under this
            // key.
            final Device[] devices = (Device[]) intent.getSerializableExtra("com.ralsato.service.extra.devices");
            Log.d("devlog","onReceive");
            for(Device d : devices){
                Log.d("devlog",d.toString());
            }
            handleOnDevicesUpdated(devices);
        }
    };

    /**
     * Stores the preference first, because showMyLocation only turns the layer on when that
     * preference is enabled.
     */
    private CompoundButton.OnCheckedChangeListener onShowMyLocationChecked = (buttonView, isChecked) -> {
        preferencesManager.setShowMyLocationEnabled(isChecked);
        showMyLocation(isChecked);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_fragment);
        ButterKnife.bind(this);
        // Starts push registration before anything else; it is skipped without Google Play
        // services.
        registerForNotifications();
        // Signed in from here on, so the watches' photos can be fetched.
        imageManager.setDeviceApi(getApplicationContext(), deviceApi);
        // Defaults before onMapReady is called.
        devices = new ArrayList<>();
        mapPresenter = new EmptyMapPresenter();
        hiddenDevices = new HashSet<>();
        mSelectedDevice = null;
        // Each device-dependent step before onMapReady works on an empty list and the
        // EmptyMapPresenter, so early refresh calls don't meet null fields.
        mbPrimaryUser = true;
        // Status card.
        statusCardFragment = (StatusCardFragment)
                getFragmentManager().findFragmentById(R.id.fragment_status_card);
        // Needs the switch bound by ButterKnife above.
        initializeSettingsMenu();
        // The map is delivered asynchronously to onMapReady.
        ((MapFragment) getFragmentManager().findFragmentById(R.id.fragment_map))
                .getMapAsync(this);
        // Set the Support ActionBar
        setSupportActionBar(toolbar);
        // Drawer toggle
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_open_drawer,
                R.string.navigation_close_drawer) {

            // Opening the drawer hides the popup menu so the two never show together.
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                showPopupMenu(false);
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        this.navigationHeader = (RelativeLayout) navigationView.inflateHeaderView(R.layout.navigation_header);
        navigationView.setBackgroundResource(R.drawable.nav_menu_bg);
        // Returning false leaves the tapped item unmarked as selected in the NavigationView.
        navigationView.setNavigationItemSelectedListener(item -> {
                    handleNavigationItemSelected(item);
                    return false;
                }
        );
        // The add-watch link opens device setup with the device type id from resources and a
        // returnToSender flag; it needs a connection.
        TextView tvAddWatch = navigationHeader.findViewById(R.id.add_watch_tv);
        tvAddWatch.setOnClickListener(v -> {
            if (isConnected()) {
                int deviceTypeId = getResources().getInteger(R.integer.device_id);
                Intent intent = new Intent(MapActivity.this, DeviceDetailsActivity.class);
                intent.putExtra("deviceTypeId", deviceTypeId);
                intent.putExtra("returnToSender", true);
                startActivity(intent);
            } else {
                showNoConnectionDialog();
            }
        });
    }

    private void updateDeviceIcon(Device device, Bitmap bitmap) {
        mapPresenter.updateDeviceIcon(device, bitmap);
    }

    /**
     * The popup and its mask share one visibility, and isPopupShown keeps the state toggleMapMenu
     * flips.
     */
    private void showPopupMenu(boolean show) {
        isPopupShown = show;
        popupMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutMapMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean requiresSession() {
        return true;
    }

    /**
     * Registers the bus and the broadcast receiver, arms the service alarm, reapplies any device
     * selection, then redraws everything.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("devlog","on start");
        bus.register(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.ralsato.service.action.onRefresh"));
        MapService.setServiceAlarm(this);
        assertHasInternetConnection();
        // Hide all devices but selected.
        if (null != mSelectedDevice && null != mapPresenter) {
            for (Device device : devices) {
                if (!mSelectedDevice.getId().equals(device.getId())) {
                    if (!hiddenDevices.contains(device.getId())) {
                        // Update the menu.
                        final int count = layoutMapMenuDevices.getChildCount();
                        for (int index = 0; index < count; ++index) {
                            final View child = layoutMapMenuDevices.getChildAt(index);
                            // Rows carry the device id as tag, set in populateDeviceMenuItem.
                            if (child.getTag().equals(device.getId())) {
                                child.setAlpha(0.5f);
                            }
                        }
                        hiddenDevices.add(device.getId());
                    }
                    mapPresenter.hideDevice(device);
                }
            }
        }
        // Redraws with the hidden set just updated, so displayDevices hides the same devices
        // again.
        refresh();
    }

    @Override
    protected void onStop() {
        // Unregisters in the reverse roles of onStart so no bus event or broadcast reaches a
        // stopped screen.
        super.onStop();
        bus.unregister(this);
        MapService.stopServiceAlarm(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // Cancel any refresh in progress.
        resetRefresh();
    }

    @Override
    public void onBackPressed() {
        if (statusCardLayer.isOpened()) {
            // Back closes an open status card first.
            statusCardLayer.closeLayer(true);
        } else {
            // Send the app to the background by showing the home screen.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Launching the home screen sends the app to the background instead of finishing
                // this activity; a failing launch is ignored.
                startActivity(intent);
            } catch (Exception e) {
                // Ignored.
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.map, menu);
        // Creating the options menu also closes the popup menu.
        showPopupMenu(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The status card fetches device details, so it opens only with a connection.
     */
    private void displayStatusCard(Device device) {
        if (isConnected()) {
            statusCardFragment.display(device);
            statusCardLayer.openLayer(true);
        } else {
            showNoConnectionDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_message_center) {
            Intent intent = new Intent(this, MessageCenterActivity.class);
            // Passes the current device list as an array extra.
            intent.putExtra(MessageCenterFragment.EXTRA_DEVICES, (Serializable) devices.toArray(new Device[devices.size()]));
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map may be accessed now.
        mapPresenter = new GoogleMapsMapPresenter(this, googleMap, bus, imageManager);
        deviceService.getDevicesWithSafeZones();

        // Still gated by the preference and permissions inside showMyLocation.
        showMyLocation(true);
        // Restores satellite mode; the switch uses a click listener, so setChecked here does not
        // reenter onSatelliteClicked.
        if (preferencesManager.isSatelliteEnabled()) {
            mapPresenter.turnOnSatellite();
            switchSatellite.setChecked(true);
        }
    }

    /**
     * True only when both location permissions are granted and the preference is on. With the
     * preference on and permissions missing it asks for them and returns false; the answer reaches
     * onRequestPermissionsResult. With the preference off it asks nothing.
     */
    private boolean checkLocationPermissions() {
        // First check, permissions.
        if (hasPermissions(LOCATION_PERMISSIONS) && preferencesManager.isShowMyLocationEnabled()) {
            return true;
        } else {
            // Permissions have not been granted yet. Request them directly.
            if (preferencesManager.isShowMyLocationEnabled()) {
                requestPermissions(R.string.permission_request_user_location_message, LOCATION_PERMISSIONS);
            }
            // As request is asynchronous, can't show my location just yet.
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is examined, and only for the base class's permission request.
        if (requestCode == REQ_PERMISSIONS) {
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted, my location can be displayed
                showMyLocation(true);
            } else {
                // Turns the layer off and unchecks the switch after a refusal.
                showMyLocation(false);
                // Permission was denied or request was cancelled
                // If, in addition, the permission was set to "never ask again",
                // disable it .
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // After a refusal with "don't ask again", the rationale check returns false
                    // and the switch is disabled for good in this screen.
                    switchMyLocation.setEnabled(false);
                }
            }
        }
    }

    /**
     * The layer is on only if show is true and the checks pass. Example: the user turns the switch
     * on, the listener stores the preference, permissions are granted, so the layer and switch
     * stay on. If permissions are missing, a request is made and the switch flips back off until
     * the grant arrives.
     */
    private void showMyLocation(boolean show) {
        final boolean onToggle = show && checkLocationPermissions() && checkLocationPermissions();
        mapPresenter.showMyLocation(onToggle);
        // Update the toggle without triggering its listener.
        switchMyLocation.setOnCheckedChangeListener(null);
        switchMyLocation.setChecked(onToggle);
        // The listener is detached while setChecked runs, so the preference is not rewritten by
        // this programmatic change.
        switchMyLocation.setOnCheckedChangeListener(onShowMyLocationChecked);
    }

    /**
     * Replaces devices and safe zones with the event's lists, updates the primary-user flag and
     * redraws the whole screen.
     */
    @Subscribe
    public void onGetDevices(DeviceEvent.All event) {
        mapPresenter.clear();
        Log.d("devlog","GetDevices");
        for(Device d : event.theDevices){
            Log.d("devlog",d.toString());
        }
        devices = event.theDevices;
        safeZones = event.theSafeZones;
        if (!isPrimaryUser(devices)) {
            // Every device is shared with this user as a guest.
            mbPrimaryUser = false;
        }
        refresh();
        // Always update the map.
        mapPresenter.bestFit();
    }

    /**
     * Failure is only logged; the screen keeps whatever it showed.
     */
    @Subscribe
    public void onGetDevicesFailed(DeviceEvent.GetFailed event) {
        Timber.e(event.theErrors.toString());
    }

    /**
     * Matches the image to a device in the current list and applies it to the map icon, the menu
     * row and the drawer photo; an image for an unknown id is dropped.
     */
    @Subscribe
    public void onGetImage(DeviceEvent.GetImage event) {
        Log.d("devlog","getImage");
        Device device = null;

        //get the device that belong to the event
        for(Device d : devices){
            if(d.getId() == event.theDeviceId){
                device = d;
                break;
            }
        }

        if (null != device) {
            Bitmap bitmap = event.theImage;

            // Child image.
            mapPresenter.updateDeviceIcon(device, bitmap);
            updateMenuDevicePhoto(device, bitmap);
            updateNavigationPhoto(device, bitmap);
        }
    }

    /**
     * Moves the device's marker to the status card's coordinates and accuracy radius.
     */
    @Subscribe
    public void onGetStatusCard(DeviceEvent.GetStatusCard event) {
        if (null != mapPresenter) {
            final StatusCard statusCard = event.theStatusCard;
            final Device device = findDevice(statusCard.getId());
            mapPresenter.updateDeviceLocation(device, statusCard.getLatitude(), statusCard.getLongitude(), statusCard.getRadius());
        }
    }

    @OnClick(R.id.button_map_locate)
    public void onLocateUser() {
        // Fit the map to all devices.
        mapPresenter.bestFit();
    }

    @OnClick(R.id.map_mask)
    public void onMapMaskClick() {
        toggleMapMenu();
    }

    @OnClick(R.id.button_map_menu)
    public void onMapMenu() {
        toggleMapMenu();
    }

    /**
     * Returning true consumes every touch on the popup menu, so touches are not passed on to the
     * views beneath it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnTouch(R.id.popup_menu)
    public boolean onMenuClicked() {
        return true;
    }

    @Subscribe
    public void onDeviceSelected(MapPresenter.DeviceSelected event) {
        if (null != event.theDevice) {
            displayStatusCard(event.theDevice);
        }
    }

    @Override
    public void logoutConfirmed() {
        logout();
    }

    @Override
    public void logoutCancelled() {

    }

    private void toggleMapMenu() {
        showPopupMenu(!isPopupShown);
    }

    /**
     * Returns true as soon as one device is not a guest. An empty collection returns false.
     */
    private boolean isPrimaryUser(Collection<Device> devices) {

        for (Device device : devices) {
            if (device.isGuest() == false) {
                return true;    //success
            }

        }
        return false;   //fail
    }

    /**
     * Reads the switch state after the click, applies it to the map and persists it for the next
     * onMapReady.
     */
    private void onSatelliteClicked(View view) {
        final boolean checked = ((Switch) view).isChecked();
        if (checked) {
            mapPresenter.turnOnSatellite();
        } else {
            mapPresenter.turnOffSatellite();
        }
        preferencesManager.setSatelliteEnabled(checked);
    }

    @OnClick(R.id.refresh_devices)
    public void onRefreshClicked() {
        onRefreshDevices();
    }

    /**
     * Starts a manual locate of every device: guards against reentry, arms a two-minute timeout,
     * starts the animation, asks the service to refresh each device and records each as pending.
     */
    private void onRefreshDevices() {
        Timber.i("Device requested");

        if (refreshInProgress) {
            return;
        }

        refreshInProgress = true;
        // A new handler each run; the delayed task checks the flag again, so a refresh that
        // already finished does not expire.
        expireRefreshHandler = new Handler(getMainLooper());
        expireRefreshHandler.postDelayed(() -> {
            if (refreshInProgress) {
                handleRefreshExpired();
            }
        }, TimeUnit.MINUTES.toMillis(2));

        toggleRefreshAnimation(true);

        // With no devices nothing is pending, so the next device broadcast completes the refresh
        // at once.
        for (Device device : devices) {
            MapService.startRefresh(this, device.getId());
            devicesPending.put(device.getId(), device);
        }

        showRefreshAlert();
    }

    /**
     * Start sets the animated drawable and starts it. Stop casts the current drawable, so it
     * expects the animated one set by start to still be in place. It then restores the label,
     * using the plural form for the device count.
     */
    private void toggleRefreshAnimation(boolean running) {
        if (running) {
            textRefreshDevices.setText(R.string.map_menu_updating_device);
            textRefreshDevicesIv.setImageResource(R.drawable.device_refresh);
            // Get the AnimationDrawable object from view and start the animation
            ((AnimationDrawable) textRefreshDevicesIv.getDrawable()).start();
        } else {
            // Stop the animation
            ((AnimationDrawable) textRefreshDevicesIv.getDrawable()).stop();
            textRefreshDevices.setText(getResources().getQuantityString(
                            R.plurals.map_menu_update_device,
                            devices.size())
            );
            textRefreshDevicesIv.setImageResource(R.drawable.ic_refresh_device);
        }
    }

    /**
     * Rebuilds the menu rows from scratch. Example: with devices A, B and C, A selected and B
     * hidden, the rows for B and C are dimmed to half alpha.
     */
    private void addDevicesToMenu() {
        layoutMapMenuDevices.removeAllViews();
        // The container is passed to inflate only for layout parameters; attachToRoot is false and
        // addView attaches the row.
        final ViewGroup parent = (ViewGroup) popupMenu.findViewById(R.id.map_menu_devices_container);
        for (Device device : devices) {
            final View item = getLayoutInflater().inflate(R.layout.view_map_menu_device, parent, false);
            populateDeviceMenuItem(item, device);
            // Dim devices that are hidden or not selected.
            if ((null != mSelectedDevice && !mSelectedDevice.getId().equals(device.getId())) ||
                    hiddenDevices.contains(device.getId())) {
                item.setAlpha(0.5f);
            }
            layoutMapMenuDevices.addView(item);
        }
        // Update the refresh button.
        textRefreshDevices.setText(getResources().getQuantityString(
                        R.plurals.map_menu_update_device,
                        devices.size())
        );
    }

    /**
     * Finds the menu row by its id tag and shows the bitmap cropped to a circle; logs when there
     * is no row yet.
     */
    private void updateMenuDevicePhoto(Device device, Bitmap bitmap) {
        final View devicePanel = layoutMapMenuDevices.findViewWithTag(device.getId());
        if (null != devicePanel) {
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedDrawable.setCircular(true);
            final ImageView imageView = ((ImageView) devicePanel.findViewById(R.id.photo));
            imageView.setImageDrawable(roundedDrawable);
            imageView.invalidateDrawable(roundedDrawable);
        } else {
            Timber.e("updateMenuDevicePhoto failed");
        }
    }

    /**
     * The tag set here is the device id that onStart and updateMenuDevicePhoto look up by; tapping
     * the row hides or shows the device.
     */
    private void populateDeviceMenuItem(View view, Device device) {
        view.setTag(device.getId());
        view.setOnClickListener(clicked -> toggleDevice(clicked, device));

        ((TextView) view.findViewById(R.id.name))
                .setText(device.getFirstName() + " " + device.getLastName());

        ((TextView) view.findViewById(R.id.text))
                .setText(device.getFirstName().substring(0, 1));

        ImageView statusImageView = (ImageView) view.findViewById(R.id.status);

        // Valid devices get the active dot; all others get the orange one.
        if (device.isValid()) {
            statusImageView.setImageResource(R.drawable.circle_active);
        } else {
            statusImageView.setImageResource(R.drawable.circle_orange);
        }
    }

    private void initializeSettingsMenu() {
        switchSatellite.setOnClickListener(v -> onSatelliteClicked(v));
    }

    /**
     * Rebuilds the screen in order: clear the map, add safe zones, add devices, rebuild menu and
     * drawer, show the locate button only when there are devices, then fit the camera. Called from
     * onStart, onGetDevices, the broadcast and the map drawer item.
     */
    private void refresh() {
        mapPresenter.clear();
        if (CollectionUtils.isNotEmpty(safeZones)) {
            displaySafeZones();
        }
        displayDevices();

        addDevicesToMenu();

        updateNavigationHeader();

        locateButton.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);

        mapPresenter.bestFit();
    }

    /**
     * The hidden set, not the row's alpha, decides whether the tap hides or shows.
     */
    private void toggleDevice(View view, Device device) {
        if (hiddenDevices.contains(device.getId())) {
            showDevice(view, device);
        } else {
            hideDevice(view, device);
        }
    }

    /**
     * Hiding the selected device ends selection mode, so later rebuilds stop hiding the others on
     * its account.
     */
    private void hideDevice(View view, Device device) {
        view.setAlpha(0.5f);
        mapPresenter.hideDevice(device);
        hiddenDevices.add(device.getId());
        if (null != mSelectedDevice && device.getId().equals(mSelectedDevice.getId())) {
            mSelectedDevice = null;
        }
    }

    /**
     * Showing a device other than the selected one also ends selection mode; devices in the hidden
     * set stay hidden.
     */
    private void showDevice(View view, Device device) {
        view.setAlpha(1.0f);
        mapPresenter.showDevice(device);
        hiddenDevices.remove(device.getId());
        if (null != mSelectedDevice && !device.getId().equals(mSelectedDevice.getId())) {
            mSelectedDevice = null;
        }
    }

    private void displaySafeZones() {
        for (SafeZone safeZone : safeZones) {
            mapPresenter.addSafeZone(safeZone);
        }
    }

    /**
     * Adds a marker for each device with an id, requests its photo (it arrives later as a GetImage
     * event), then hides it if it is in the hidden set or another device is selected.
     */
    private void displayDevices() {
        for (Device device : devices) {
            if (device.id != null) {
                mapPresenter.addOrUpdateDevice(device, null);
            }
            // Get the image. This may not take effect immediately.
            deviceService.getImage(device.getId());

            if (hiddenDevices.contains(device.getId())) {
                mapPresenter.hideDevice(device);
            } else if (null != mSelectedDevice && !mSelectedDevice.getId().equals(device.getId())) {
                // Only the selected device stays visible.
                mapPresenter.hideDevice(device);
            }
        }
    }

    /**
     * Broadcast route: the array is wrapped as a fixed-size list, the screen redrawn, then a
     * running manual refresh is checked for completion.
     */
    private void handleOnDevicesUpdated(Device[] devices) {

        this.devices = Arrays.asList(devices);
        Timber.i("handleOnDevicesUpdated(): " + this.devices.size() + " device(s) detected");

        refresh();

        if (refreshInProgress && isRefreshComplete(devices)) {
            handleUpdateComplete();
        }
    }

    /**
     * Drops each pending device whose broadcast copy has a newer GPS date, then reports whether
     * nothing is left. Example: A and B pending with GPS times 100; a broadcast with A at 105 and
     * B at 100 removes A, keeps B and returns false.
     */
    private boolean isRefreshComplete(Device[] devices) {
        boolean complete = false;
        for (Device device : devices) {
            Device old = devicesPending.get(device.getId());
            if (null != old && isRefreshed(device, old)) {
                devicesPending.remove(device.getId());
            }
        }
        if (devicesPending.size() == 0) {
            complete = true;
        }
        return complete;
    }

    /**
     * Linear search over the current list; null when the id is absent.
     */
    private Device findDevice(int id) {
        for (Device device : devices) {
            if (id == device.getId()) {
                return device;
            }
        }
        return null;
    }

    /**
     * A missing GPS date counts as epoch zero, and only a strictly later date counts as refreshed.
     * Example: old null and new set gives true; both null gives false.
     */
    private boolean isRefreshed(Device updated, Device old) {

        Date gpsDate = (updated.getGpsDate() != null ? updated.getGpsDate() : new Date(0));
        Date oldGpsDate = (old.getGpsDate() != null ? old.getGpsDate() : new Date(0));

        return gpsDate.compareTo(oldGpsDate) > 0;
    }

    private void showRefreshAlert() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.map_refresh)
                .setCancelable(true)
                .setNeutralButton(R.string.dialog_ok, (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    private void notifyRefresh() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.map_on_devices_updated)
                .setCancelable(true)
                .setNeutralButton(R.string.dialog_ok, (dialog, which) -> dialog.cancel())
                .create()
                .show();
    }

    /**
     * Lists the devices still pending in a timeout dialog; it reads devicesPending, so it must run
     * before resetRefresh clears it.
     */
    private void notifyRefreshExpired() {
        ArrayList<Device> list = new ArrayList<>();
        for (int index = 0; index < devicesPending.size(); ++index) {
            final int key = devicesPending.keyAt(index);
            final Device device = devicesPending.get(key);
            list.add(device);
        }
        ImmediateLocationTimeoutDialog.report(list).show(getFragmentManager(), "IMMEDIATE_LOCATION_TIMEOUT_DIALOG");
    }

    /**
     * Cancels the timeout, clears the flag, reports the devices that never answered and stops the
     * animation.
     */
    private void handleRefreshExpired() {
        Timber.i("Manual locate expired");
        if (null != expireRefreshHandler) {
            expireRefreshHandler.removeCallbacksAndMessages(null);
        }
        refreshInProgress = false;
        notifyRefreshExpired();
        toggleRefreshAnimation(false);
    }

    /**
     * Confirms success, stops the animation, then clears timeout, flag and pending devices.
     */
    private void handleUpdateComplete() {
        Timber.i("Manual locate completed");
        notifyRefresh();
        toggleRefreshAnimation(false);
        resetRefresh();
    }

    /**
     * Also called from onStop, so leaving the screen abandons a manual refresh and its timeout
     * never fires.
     */
    private void resetRefresh() {
        if (null != expireRefreshHandler) {
            expireRefreshHandler.removeCallbacksAndMessages(null);
        }
        refreshInProgress = false;
        devicesPending.clear();
    }

    private void registerForNotifications() {
        // Skip further steps if device does not support GCM.
        if (!hasSupportingDevice()) {
            return;
        }
        startService(new Intent(this, RegistrationIntentService.class));
    }

    private boolean hasSupportingDevice() {
        // Registration needs Google Play services to report SUCCESS; any other state skips it.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    /**
     * Screens that talk to the server (leaderboard, messages, safe zones, support) require a
     * connection; contacts, account, settings and logout open without the check.
     */
    private void handleNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_item_contacts:
                startActivity(new Intent(MapActivity.this, ContactListActivity.class));
                break;
            case R.id.navigation_item_leaderboard:
                if (isConnected()) {
                    final Intent intent = new Intent(MapActivity.this, LeaderboardActivity.class);
                    // Hands the current devices over under the same extra key the refresh
                    // broadcast uses.
                    intent.putExtra("com.ralsato.service.extra.devices", (Serializable) devices.toArray(new Device[devices.size()]));
                    startActivity(intent);
                } else {
                    showNoConnectionDialog();
                }
                break;
            case R.id.navigation_item_logout:
                // The dialog answers through logoutConfirmed or logoutCancelled.
                LogoutConfirmationDialogFragment.confirm().show(getFragmentManager(), "LOGOUT_CONF_DLG");
                break;
            // Closes the drawer and fits the camera. Only when a device was selected are the
            // selection and the hidden set cleared, the status card closed and the screen rebuilt
            // with every device visible.
            case R.id.navigation_item_map:
                // Select all devices..
                drawerLayout.closeDrawers();
                if (null != mapPresenter) {
                    mapPresenter.bestFit();
                }
                if (null != mSelectedDevice) {
                    mSelectedDevice = null;
                    hiddenDevices.clear();
                    if (statusCardLayer.isOpened()) {
                        statusCardLayer.closeLayer(true);
                    }
                    refresh();
                }
                break;
            case R.id.navigation_item_message:
                if (isConnected()) {
                    startActivity(new Intent(MapActivity.this, TokkActivity.class));
                } else {
                    showNoConnectionDialog();
                }
                break;
            case R.id.navigation_item_my_account:
                // Stores the guest-or-owner flag so the account screen can read it.
                preferencesManager.setPrimaryUser(mbPrimaryUser);
                startActivity(new Intent(MapActivity.this, EditProfileActivity.class));
                break;
            case R.id.navigation_item_safe_zones:
                if (isConnected()) {
                    startActivity(new Intent(MapActivity.this, SafeZoneActivity.class));
                } else {
                    showNoConnectionDialog();
                }
                break;
            case R.id.navigation_item_settings:
                startActivity(new Intent(MapActivity.this, AppSettingsActivity.class));
                break;
            case R.id.navigation_item_support:
                if (isConnected()) {
                    startActivity(new Intent(MapActivity.this, SupportActivity.class));
                } else {
                    showNoConnectionDialog();
                }
                break;
        }
    }

    private void logout() {
        // The token is captured first so it can still be sent after the local session is
        // destroyed.
        String token = sessionManager.current().getAccessToken();
        // Destroy the local session, then invalidate the token on the server.
        sessionManager.destroy();
        // Fire-and-forget: the server result is only logged and the welcome screen opens without
        // waiting for it.
        accountApi.logout("Bearer " + token, new ResponseCallback() {
            @Override
            public void success(Response response) {
            }

            @Override
            public void failure(RetrofitError error) {
                Timber.e("Unable to destroy session.");
            }
        });
        Intent intent = new Intent(MapActivity.this, WelcomeActivity.class);
        // NEW_TASK with CLEAR_TOP, followed by finish(), takes the user to the welcome screen and
        // closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the drawer's device rows. Tapping a row selects that device and opens its profile,
     * and the next onStart then hides all other devices.
     */
    private void updateNavigationHeader() {
        final LinearLayout layoutContainer = (LinearLayout) navigationHeader.findViewById(R.id.device_container);
        layoutContainer.removeAllViews();

        for (Device device : devices) {
            View deviceView = getLayoutInflater().inflate(R.layout.navigation_header_item, layoutContainer, false);
            populateDevice(deviceView, device);
            deviceView.setOnClickListener(v -> {
                if (isConnected()) {
                    mSelectedDevice = device;
                    drawerLayout.closeDrawers();

                    // Allow editing.
                    final Intent intent = new Intent(MapActivity.this, ChildProfileActivity.class);
                    intent.putExtra("device", device);
                    startActivity(intent);
                } else {
                    showNoConnectionDialog();
                }
            });
            layoutContainer.addView(deviceView);
        }
    }

    /**
     * Fills a drawer row; the first-name, battery and guest views are optional, while the alert
     * and photo views are used without a null check.
     */
    private void populateDevice(View deviceView, Device device) {
        if (deviceView == null) {
            return;
        }

        ((TextView) deviceView.findViewById(R.id.text))
                .setText(device.getFirstName() + " " + device.getLastName());

        TextView deviceName = (TextView) deviceView.findViewById(R.id.device_first_name);
        if (deviceName != null) {
            deviceName.setText(device.getFirstName());

            ((TextView) deviceView.findViewById(R.id.device_battery_level))
                    .setText(getString(R.string.battery_level, device.getBatteryLevel()));

            TextView batteryIndicator = (TextView) deviceView.findViewById(R.id.device_battery_indicator);
            batteryIndicator.setTextColor(BatteryUtil.getBatteryColor(device.getBatteryLevel()));
            batteryIndicator.setText(BatteryUtil.getBatterySymbol(device.getBatteryLevel()));
            batteryIndicator.setText(device.getFirstName().substring(0, 1));
        }


        if (device.isGuest() == true) {
            ImageView guestIndicator = (ImageView) deviceView.findViewById(R.id.guest_indicator);
            if (guestIndicator != null) {
                guestIndicator.setVisibility(View.VISIBLE);
            }
        }

        View alertView = deviceView.findViewById(R.id.device_alert);
        // The alert marks a device with an over-the-air update ready, shown only to its owner, not
        // to guests.
        if (device.isOtaReady() && !device.isGuest()) {
            alertView.setVisibility(View.VISIBLE);
        }

        // Uses the device service's cached child image; when present it is also pushed to the menu
        // row.
        Bitmap deviceBitmap = deviceService.getChildImage(device.id);
        if (deviceBitmap != null) {
            updateMenuDevicePhoto(device, deviceBitmap);
        }

        ImageView imageView = ((ImageView) deviceView.findViewById(R.id.photo));
        // The photo view itself carries the device id, which updateNavigationPhoto looks up within
        // the drawer header.
        imageView.setTag(device.getId());
        if (deviceBitmap != null) {
            RoundedBitmapDrawable roundedImage = RoundedBitmapDrawableFactory.create(getResources(), deviceBitmap);
            roundedImage.setCircular(true);
            imageView.setImageDrawable(roundedImage);
        }
    }

    /**
     * Finds the drawer photo by the id tag set in populateDevice and shows the bitmap cropped to a
     * circle; logs when no such view exists.
     */
    private void updateNavigationPhoto(Device device, Bitmap bitmap) {
        final ImageView view = (ImageView) navigationHeader.findViewWithTag(device.getId());
        if (null != view) {
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedDrawable.setCircular(true);
            view.setImageDrawable(roundedDrawable);
        } else {
            Timber.e("updateNavigationPhoto failed");
        }
    }
}
