/*
 * Screen for creating or editing one SafeZone, sent in as a serialized argument and edited in
 * place. The zone's center comes from the last known location, a single GPS fix, a long press on
 * the map or a geocode search, and each path ends in updateSafeZoneLocation, which redraws the
 * zone and starts a reverse-geocode lookup for the address field. The radius lives in the seek bar
 * and is mapped to 200–600 m by getRadius. Devices load asynchronously into switch rows tagged
 * with their ids, and handleSave reads those switches to set the zone's devices before creating or
 * editing through SafeZoneApi. Results go back to the host activity through Callback, which
 * onCreate requires the activity to implement.
 */
package com.ralsato.ui.safezone;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.andreabaccega.widget.FormEditText;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.makeramen.RoundedImageView;
import com.ralsato.AppPreferencesManager;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.api.GeocodeApi;
import com.ralsato.api.geocode.GeocodeResult;
import com.ralsato.api.geocode.GeocodeResults;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.api.v2.SafeZoneApi;
import com.ralsato.model.Device;
import com.ralsato.model.LatLng;
import com.ralsato.model.SafeZone;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.map.GoogleMapsMapPresenter;
import com.ralsato.ui.map.MapPresenter;
import com.squareup.otto.Subscribe;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AddSafeZoneFragment extends BaseFragment implements OnMapReadyCallback, LocationListener {

    /**
     * Bundle key under which newInstance stores the SafeZone and onCreate reads it back.
     */
    private static final String ARG_SAFE_ZONE = "mSafeZone";
    /**
     * Both location permissions are checked and requested together before any location lookup for
     * a new zone.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Width in meters of the adjustable span above the 200 m minimum, so the radius runs from 200
     * m at progress 0 to 600 m at progress 100.
     */
    private static final double RADIUS_RANGE = 400.0;

    @Inject DeviceApi deviceApi;
    @Inject GeocodeApi geocodeApi;
    @Inject SafeZoneApi safeZoneApi;
    @Inject ImageStore imageStore;
    @Inject AppPreferencesManager appPreferencesManager;
    @Inject ImageManager imageManager;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.mapview) MapView mapView;
    @BindView(R.id.address) EditText editTextAddress;
    @BindView(R.id.safe_zone_name) FormEditText txtViewName;
    @BindView(R.id.safe_zone_container) LinearLayout linearLayoutSafeZone;
    @BindView(R.id.safe_zone_delete) Button btnDelete;
    @BindView(R.id.safe_zone_radius) SeekBar seekBarRadius;
    @BindView(R.id.safe_zone_guest_info) TextView txtguest_info;
    @BindView(R.id.safe_zone_active) Switch switchActive;
    @BindView(R.id.safe_zone_radius_label) TextView txtRadiusLabel;
    @BindView(R.id.search_button) ImageView txtSearchButton;
    @BindView(R.id.rl_progress) View viewProgressIndicator;
    @BindView(R.id.quicktip) View containerQuickTip;
    @BindView(R.id.safe_zone_quicktip) TextView txtQuicktip;

    private Subscription mGetDevicesSubscription;
    private Menu mMenu;
    private Callback mCallback;
    private MapPresenter mMapPresenter;
    private SafeZone mSafeZone;
    /**
     * Holds only non-guest devices, one per row added to linearLayoutSafeZone, in the same order
     * as those rows.
     */
    private ArrayList<Device> mDevices = new ArrayList<>();
    private LocationManager mLocationManager;
    /**
     * True from the moment a save request is sent until a failure callback resets it;
     * onPrepareOptionsMenu disables the save item while it is set.
     */
    private boolean isSaving;
    /**
     * Becomes true only after the device list has arrived, so a save made before then leaves the
     * zone's existing device list untouched.
     */
    private boolean mDevicesLoaded;

    /**
     * The zone is passed as a Serializable, so the fragment edits its own deserialized copy and
     * the caller's object is never changed.
     */
    public static AddSafeZoneFragment newInstance(SafeZone safeZone) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_SAFE_ZONE, safeZone);
        AddSafeZoneFragment fragment = new AddSafeZoneFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is the only receiver of save, delete and search results, so a host
        // without Callback is rejected at creation rather than when the first result arrives.
        if(!(getActivity() instanceof AddSafeZoneFragment.Callback)) {
            throw new ClassCastException(getActivity().toString() + " must implement OnFragmentInteractionListener");
        }

        mCallback = (AddSafeZoneFragment.Callback) getActivity();

        setHasOptionsMenu(true);

        if(getArguments() != null) {
            mSafeZone = (SafeZone) getArguments().getSerializable(ARG_SAFE_ZONE);
        }

        // Clears any devices kept from an earlier creation so rows and list start empty and in
        // step.
        mDevices.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_safe_zone, container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_add_safe_zone);
        }

        // Existing zones get the edit title in place of the add title set just above.
        if(!mSafeZone.isNew()) {
            activity.getSupportActionBar().setTitle(R.string.title_activity_safe_zone);
        }

        Typeface font_safezone = Typeface.createFromAsset(getActivity().getAssets(), "fonts/material-design-iconic-font-1.0.1.ttf");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The spinner stays up until a location is known: it is hidden by
        // setUpForExistingSafeZone, by setDefaultLocation when a last location exists, by
        // onLocationChanged or by onProviderDisabled.
        showLoading();
        // MapView needs its lifecycle forwarded by hand; onResume, onPause, onDestroy and
        // onLowMemory below do the same.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        initializeDevices();

        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change recomputes the radius from the bar, e.g. progress 50 gives
                // 200 + 0.5 × 400 = 400 m, stores it on the zone and relabels it.
                double radius = getRadius();
                mSafeZone.setRadius(radius);
                txtRadiusLabel.setText(getRadiusFormatString(radius));

                if(mMapPresenter != null) {
                    mMapPresenter.clear();

                    // The zone is only redrawn once it has both coordinates and a name.
                    if(mSafeZone.getLatitude() != null && mSafeZone.getLongitude() != null && !TextUtils.isEmpty(mSafeZone.getName())) {
                        mMapPresenter.addSafeZone(mSafeZone);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // The presenter exists only from here on, and performSearch, updateSafeZoneLocation and
        // onLongClick use it without a null check, so they rely on the map being ready.
        mMapPresenter = new GoogleMapsMapPresenter(getActivity(), googleMap, this.getBus(), this.imageManager);

        if(mSafeZone.isNew()) {
            setUpForNewSafeZone();
        } else {
            setUpForExistingSafeZone();

            mMapPresenter.addSafeZone(mSafeZone);
            mMapPresenter.zoomToFit(mSafeZone);

            // Only the owner of a zone, not a guest, may delete it.
            if (!mSafeZone.isGuest())
                btnDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback makes the pending network callbacks, which check mCallback, skip
        // their work after the fragment has left its activity.
        mCallback = null;

        if(mLocationManager != null) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerForEvents();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterForEvents();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        // Stops the device request so its handler no longer adds rows to a destroyed view.
        if(mGetDevicesSubscription != null && !mGetDevicesSubscription.isUnsubscribed()) {
            mGetDevicesSubscription.unsubscribe();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem menuItemSave = menu.findItem(R.id.action_save);
        boolean visible = true;
        if(mSafeZone != null) {
            // Guest zones are read-only, so the save item is hidden for them.
            visible = !mSafeZone.isGuest();
        }

        // Disabled while a request is in flight to prevent duplicate saves; failure callbacks call
        // invalidateOptionsMenu so this runs again.
        menuItemSave.setEnabled(!isSaving);
        menuItemSave.setVisible(visible);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
        mMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            handleSave(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The first fix is enough: the zone is centered on it and updates stop at once, making the
        // GPS request a one-shot.
        updateSafeZoneLocation(location.getLatitude(), location.getLongitude());
        stopLocationUpdates();
        hideLoading();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) {
        stopLocationUpdates();
        hideLoading();
    }

    @OnClick(R.id.search_button)
    public void handleSearchButtonClick() {
        performSearch(editTextAddress.getText().toString());
    }

    /**
     * Only the keyboard's search action starts a lookup; returning false for other actions leaves
     * them to the default handling.
     */
    @OnEditorAction(R.id.address)
    public boolean handleEditTextAddressAction(int actionId) {
        String address= editTextAddress.getText().toString();

        if(actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(address);
            return true;
        }
        return false;
    }

    @OnClick(R.id.safe_zone_delete)
    public void handleDeleteButtonClick() {
        // Without a connection the request is never sent and the no-connection dialog is shown;
        // the outcome of a sent request is reported only through the callback.
        if(isConnected(getActivity())) {
            safeZoneApi.delete(mSafeZone.getId(), new retrofit.Callback<String>() {
                @Override
                public void success(String returnValue, Response response) {
                    if(mCallback != null) {
                        mCallback.onDeleteSuccess(mSafeZone);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if(mCallback != null) {
                        mCallback.onDeleteFailure(mSafeZone);
                    }
                }
            });
        } else {
            showNoConnectionDialog();
        }
    }

    @OnClick(R.id.safe_zone_cancel)
    public void handleQuickTipCancel() {
        containerQuickTip.setVisibility(View.GONE);
    }

    /**
     * Resumes the new-zone setup that setUpForNewSafeZone deferred when permissions were missing.
     */
    @Override
    protected void onPermissionsGranted() {
        setDefaultLocation();
    }

    /**
     * Treats a long-pressed map position as the new center: the old drawing is cleared, then the
     * zone is redrawn there and its address looked up.
     */
    @Subscribe
    public void onLongClick(MapPresenter.LongClick longClick) {
        LatLng latLng = longClick.theLatLng;
        mMapPresenter.clear();
        updateSafeZoneLocation(latLng.getLat(), latLng.getLng());
    }

    /**
     * Removes this listener and drops the manager; getLocation and onDetach both use the null
     * manager as the sign that no request is active.
     */
    private void stopLocationUpdates() {
        if(mLocationManager != null) {
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        }
    }

    private void initializeDevices() {
        // The device list is fetched on the io scheduler and handled on the main thread, where the
        // rows are added; errors are only logged and leave mDevicesLoaded false.
        mGetDevicesSubscription = deviceApi.getDevices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                devices -> {
                    for (Device device : devices) {
                        // Guest devices get no row and cannot be attached to a zone.
                        if(!device.isGuest()) {
                            mDevices.add(device);
                            linearLayoutSafeZone.addView(newDeviceView(device));
                        }
                    }
                    mDevicesLoaded = true;
                }, Timber::e);
    }

    private void setUpForNewSafeZone() {
        // New zones start with a 200 m radius and an area limit of 10; the label, however, is
        // computed from the bar's current position.
        showQuickTip();
        mSafeZone.setRadius(200.0);
        mSafeZone.setAreaLimit(10);
        double radius = getRadius();
        txtRadiusLabel.setText(getRadiusFormatString(radius));

        // With permissions the location is looked up at once; otherwise onPermissionsGranted
        // continues once they are granted.
        if(hasPermissions(REQUIRED_PERMISSIONS)) {
            setDefaultLocation();
        } else {
            requestPermissions(R.string.permission_request_user_location_message, REQUIRED_PERMISSIONS);
        }
    }

    private void setDefaultLocation() {
        // Tries the cached last fix first and only falls back to a live GPS request when none
        // exists.
        Location location = getCurrentLocation();

        if(location != null) {
            updateSafeZoneLocation(location.getLatitude(), location.getLongitude());
            hideLoading();
        } else {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            if(mLocationManager != null) {
                try {
                    // Zero minimum time and distance ask for the first fix as soon as possible;
                    // onLocationChanged then stops the updates.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                } catch(SecurityException ex) {
                    Timber.e(ex);
                }
            }
        }
    }

    private void handleSave(MenuItem item) {
        // The item is disabled first and re-enabled when validation fails or no request is sent;
        // after a sent request it stays disabled until a failure resets isSaving.
        item.setEnabled(false);

        if (valid()) {
            isSaving = true;
            if (!saveOrUpdateSafeZone()) {
                isSaving = false;
                item.setEnabled(true);
            }
        } else {
            item.setEnabled(true);
        }
    }

    private void setUpForExistingSafeZone() {
        // The percentage is worked out before any view changes, e.g. a 400 m radius gives (400 −
        // 200) / 400 × 100 = 50.
        int percentage = getRadiusPercentage();
        txtViewName.setText(mSafeZone.getName());
        txtRadiusLabel.setText(getRadiusFormatString(mSafeZone.getRadius()));
        // Changing the progress here fires the seek bar listener, which writes a radius derived
        // from the bar back onto the zone.
        seekBarRadius.setProgress(percentage);
        switchActive.setChecked(mSafeZone.isEnabled());
        // Guests see the active state but cannot toggle it.
        switchActive.setEnabled(!mSafeZone.isGuest());

        updateAddressFieldInBackground(getActivity(), mSafeZone.getLatitude(), mSafeZone.getLongitude());
        hideLoading();
    }

    private void performSearch(String query) {
        // The host is told the search started; every path that reaches onSearchStop below pairs
        // with it unless the fragment has detached.
        mCallback.onSearchStart();

        mMapPresenter.clear();

        // The search is biased toward the last GPS fix only while a GPS request is active;
        // otherwise lat and lon are omitted.
        Pair<Double, Double> location = getLocation();
        Map<String, String> queryParameters = new HashMap<>();

        if(location != null) {
            queryParameters.put("lat", String.valueOf(location.first));
            queryParameters.put("lon", String.valueOf(location.second));
        }
        // Asks the service for at most 10 candidates, of which only the first is used.
        queryParameters.put("maxResp", "10");

        geocodeApi.search(query, queryParameters, new retrofit.Callback<GeocodeResults>() {
            @Override
            public void success(GeocodeResults geocodeResults, Response response) {
                // A detached fragment ignores the result entirely, including the onSearchStop
                // notification.
                if (mCallback == null) {
                    return;
                }

                if (geocodeResults.getResults().size() > 0) {
                    GeocodeResult result = geocodeResults.getResults().get(0);
                    updateSafeZoneLocation(result.getPosition().getLat(), result.getPosition().getLng());
                    hideKeyboard();
                } else {
                    Toast.makeText(getActivity(), R.string.safe_zone_geocode_unresolveable, Toast.LENGTH_LONG).show();
                }

                mCallback.onSearchStop();
            }

            @Override
            public void failure(RetrofitError error) {
                if (mCallback != null) {
                    mCallback.onSearchStop();
                }
            }
        });
    }

    private void updateAddressField(final Context context, final double latitude, final double longitude) {
        // Geocoder.getFromLocation blocks on network, so this runs only on the thread started by
        // updateAddressFieldInBackground.
        Geocoder coder = new Geocoder(context, Locale.getDefault());

        try {
            List<Address> addressList = coder.getFromLocation(latitude, longitude, 1);

            if(addressList != null && addressList.size() > 0) {
                String featureName = addressList.get(0).getFeatureName();
                String thoroughfare = addressList.get(0).getThoroughfare();
                String locality = addressList.get(0).getLocality();
                String address = "";

                // Builds the address from feature name, street and locality, skipping parts that
                // repeat the feature name, e.g. "12", "Main St", "Springfield" gives "12 Main St,
                // Springfield", while a feature name equal to the street keeps just the feature
                // name.
                if (!TextUtils.isEmpty(featureName)) {
                    address = featureName;
                }

                if (!TextUtils.isEmpty(thoroughfare)) {
                    if (!TextUtils.isEmpty(featureName)) {
                        if (featureName.compareToIgnoreCase(thoroughfare) != 0) {
                            address = address.concat(" ").concat(thoroughfare);
                        }
                    } else {
                        address = address.concat(thoroughfare);
                    }
                }

                if (!TextUtils.isEmpty(locality)) {
                    if (!TextUtils.isEmpty(featureName)) {
                        if (featureName.compareToIgnoreCase(locality) != 0) {
                            address = address.concat(", ").concat(locality);
                        }
                    } else {
                        // Without a feature name the comma is added only if a street was written
                        // first, so a bare locality gets no leading separator.
                        if (address.length() > 0) {
                            address = address.concat(", ").concat(locality);
                        } else {
                            address = address.concat(locality);
                        }
                    }
                }

                final String text = address;
                // Lookups run in parallel; only the answer for the zone's current position is shown.
                editTextAddress.post(() -> {
                    if (latitude == mSafeZone.getLatitude() && longitude == mSafeZone.getLongitude()) {
                        editTextAddress.setText(text);
                    }
                });
            }
        } catch (IOException e) {
            // A failed lookup only logs and leaves the address field unchanged.
            Timber.e("Error when retrieving address from location: " + e.getMessage());
        }
    }

    private void updateAddressFieldInBackground(final Context context, final double latitude, final double longitude) {
        // Each call starts a new thread, so several lookups can overlap; the position check inside
        // updateAddressField decides which result is shown.
        new Thread(() -> updateAddressField(context, latitude, longitude)).start();
    }

    /**
     * Every location source ends here; the radius is re-read from the bar so the drawn circle
     * matches the label. Callers that may already have drawn a zone clear the map first.
     */
    private void updateSafeZoneLocation(double latitude, double longitude) {
        mSafeZone.setRadius(getRadius());
        mSafeZone.setLatitude(latitude);
        mSafeZone.setLongitude(longitude);
        mMapPresenter.addSafeZone(mSafeZone);
        mMapPresenter.zoomToFit(mSafeZone);
        updateAddressFieldInBackground(getActivity(), latitude, longitude);
    }

    /**
     * Builds one switch row per device; the switch is tagged with the device id so
     * saveOrUpdateSafeZone can find it with findViewWithTag.
     */
    private View newDeviceView(Device device) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.safe_zone_device, linearLayoutSafeZone, false);
        final RoundedImageView photo = ((RoundedImageView) view.findViewById(R.id.device_photo));
        // The photo is loaded asynchronously and set into the row when it arrives; a failure only
        // logs and leaves the default image.
        imageStore.getDeviceImage(device, new ImageStore.ImageCallback() {
            @Override
            public void success(Bitmap bitmap) {
                photo.setImageBitmap(bitmap);
            }

            @Override
            public void failure() {
                Timber.e("Error occurred loading image.");
            }
        });
        TextView txtViewFirstName = ((TextView) view.findViewById(R.id.device_first_name));
        txtViewFirstName.setText(device.getFirstName());
        Switch switchDevice = ((Switch) view.findViewById(R.id.device_active));
        Integer id = device.getId();
        switchDevice.setTag(id);

        // For a new zone (no id) the switch keeps its layout defaults; for an existing owned zone
        // it is enabled and checked when the zone already tracks the device.
        if(mSafeZone.isGuest()) {
            switchDevice.setEnabled(false);
        } else {
            if(mSafeZone.getId() != null) {
                switchDevice.setEnabled(true);
                switchDevice.setChecked(hasDevice(id));
            }
        }

        return view;
    }

    /**
     * Linear scan over the zone's current devices, stopping at the first matching id.
     */
    private boolean hasDevice(int deviceId) {
        boolean isTracked = false;

        for(Device device : mSafeZone.getDevices()) {
            if(device.getId() == deviceId) {
                isTracked = true;
                break;
            }
        }

        return isTracked;
    }

    private boolean valid() {
        // Name validation runs first and unconditionally, so its error shows even when the
        // location check also fails.
        boolean valid = txtViewName.testValidity();

        if(mSafeZone.getLatitude() == null) {
            Toast.makeText(getActivity(), R.string.safe_zone_location_validation, Toast.LENGTH_SHORT).show();
            valid = false;
        }

        return valid;
    }

    /**
     * Copies the form into the zone, sends create or edit, and returns whether a request was sent
     * so handleSave can undo its disabled state when it was not.
     */
    private boolean saveOrUpdateSafeZone() {
        String name = txtViewName.getText().toString();
        double radius = getRadius();

        mSafeZone.setName(name);
        mSafeZone.setRadius(radius);
        // The device list is only replaced once devices have loaded, so an early save does not
        // clear the zone's devices.
        if(mDevicesLoaded) {
            mSafeZone.setDevices(mDevices);
        }
        mSafeZone.setEnabled(switchActive.isChecked());
        mSafeZone.setAreaLimit(10);

        List<Device> selectedDevices = new LinkedList<>();

        for(Device device : mDevices) {
            // Looks up each device's switch by the id tag set in newDeviceView.
            Switch switchAdd = (Switch) linearLayoutSafeZone.findViewWithTag(device.getId());

            if(switchAdd.isChecked()) {
                selectedDevices.add(device);
            }
        }

        if(mDevicesLoaded) {
            mSafeZone.setDevices(selectedDevices);
        }

        boolean connected = false;

        if(isConnected(getActivity())) {
            connected = true;

            // A zone without an id has never been stored, so it is created; any other zone is
            // edited by id.
            if(mSafeZone.getId() == null) {
                newSafeZone(mSafeZone);
            } else {
                updateSafeZone(mSafeZone);
            }
        } else {
            showNoConnectionDialog();
        }

        return connected;
    }

    private void newSafeZone(final SafeZone safeZone) {
        // Success is passed straight to the host; on failure the saving flag is cleared and the
        // menu refreshed so the save item becomes usable again.
        safeZoneApi.create(safeZone, new ResponseCallback() {
            @Override
            public void success(Response response) {
                if(mCallback != null) {
                    mCallback.onSaveComplete(safeZone);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isSaving = false;
                if(getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }

                if(mCallback != null) {
                    mCallback.onSaveFailure(safeZone, error);
                }
            }
        });
    }

    private void updateSafeZone(final SafeZone safeZone) {
        // The host is told of the save before the edit request is sent.
        mCallback.onSaveStart(safeZone);

        safeZoneApi.edit(safeZone.getId(), safeZone, new ResponseCallback() {
            @Override
            public void success(Response response) {
                if(mCallback != null) {
                    mCallback.onSaveComplete(safeZone);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isSaving = false;
                if(getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }

                if(mCallback != null) {
                    mCallback.onSaveFailure(safeZone, error);
                }
            }
        });
    }

    /**
     * Returns null unless a GPS request is active, because stopLocationUpdates clears the manager
     * once a fix arrives.
     */
    private Pair<Double, Double> getLocation() {
        Pair<Double, Double> location = null;

        if(mLocationManager != null) {
            Location latestLocation;

            try {
                latestLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if(latestLocation != null) {
                    location = new Pair<>(latestLocation.getLatitude(), latestLocation.getLongitude());
                }
            } catch (SecurityException ex) {
                Timber.e(ex);
            }
        }

        return location;
    }

    /**
     * Maps progress to meters: 200 + progress / 100 × 400, e.g. progress 25 gives 300 m.
     */
    private double getRadius() {
        double radius = ((double) seekBarRadius.getProgress()/100);
        return 200 + (radius * RADIUS_RANGE);
    }

    /**
     * Inverse of getRadius, truncated to a whole percent, e.g. a 300 m radius gives (100 / 400) ×
     * 100 = 25.
     */
    private int getRadiusPercentage() {
        double percentage = ((mSafeZone.getRadius() - 200)/RADIUS_RANGE) * 100.0;
        return (int) percentage;
    }

    private void hideKeyboard() {
        View currentFocus = getActivity().getCurrentFocus();

        if(currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if(imm != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showQuickTip() {
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/UcomSans-Semibold.ttf");

        String fullQuicktip = getString(R.string.quicktip_safezone);
        // The string marks the end of the styled part with "!"; the marker is removed and the
        // semibold typeface applied from the start up to the character before where it stood.
        int boldFrom = fullQuicktip.indexOf("!") - 1;
        fullQuicktip = fullQuicktip.replace("!", "");

        SpannableStringBuilder ssb = new SpannableStringBuilder(fullQuicktip);
        ssb.setSpan(new CalligraphyTypefaceSpan(font), 0, boldFrom, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        txtQuicktip.setText(ssb);

        containerQuickTip.setVisibility(View.VISIBLE);
    }

    private String getRadiusFormatString(double meters) {
        String radiusString;

        // Metric shows whole meters; any other unit shows whole feet, e.g. 400 m becomes 1312 ft.
        if(appPreferencesManager.getUnits().equals(AppPreferencesManager.Units.metric)) {
            radiusString = getString(R.string.safe_zone_radius_meters_label, Math.round(meters));
        } else {
            radiusString = getString(R.string.safe_zone_radius_feet_label, Math.round(metersToFeet(meters)));
        }

        return radiusString;
    }

    private Location getCurrentLocation() {
        Location location;
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        if(locationManager != null) {
            try {
                Criteria criteria = new Criteria();
                // An empty Criteria and false for enabledOnly let any provider be chosen, even a
                // disabled one, whose last fix may be null.
                String bestProvider = locationManager.getBestProvider(criteria, false);

                location = locationManager.getLastKnownLocation(bestProvider);
            } catch(SecurityException e) {
                location = null;
                Timber.e(e);
            }
        } else {
            location = null;
        }

        return location;
    }

    private void showLoading() {
        viewProgressIndicator.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        viewProgressIndicator.setVisibility(View.GONE);
    }

    private double metersToFeet(double meters) {
        // Meters to feet, e.g. 200 m × 3.28084 ≈ 656 ft.
        return meters * 3.28084;
    }

    /**
     * Contract the host activity must implement; every result of save, delete and search reaches
     * it only through these methods.
     */
    public interface Callback {
        void onSaveStart(SafeZone safeZone);
        void onSaveComplete(SafeZone safeZone);
        void onSaveFailure(SafeZone safeZone, RetrofitError error);
        void onDeleteSuccess(SafeZone safeZone);
        void onDeleteFailure(SafeZone safeZone);
        void onSearchStart();
        void onSearchStop();
    }
}
