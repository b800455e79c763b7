/*
 * Collects a home address and a home Wi‑Fi network during registration and saves them as the
 * registration device's home safe zone. onCreate fills the spinners with placeholders, starts a
 * Wi‑Fi scan (asking for location permission first when needed) and waits for the country list and
 * the user; preFilled copies the user's address into the form once both are present. Each scan
 * refills the network spinner and maps SSIDs to BSSIDs, and choosing a network stores that BSSID
 * without colons. onSave validates, geocodes the typed address, sends the first match with the
 * stored BSSID to the device API, and advances the flow only on success.
 */
package com.ralsato.ui.createaccount;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.ralsato.BaseRegistrationActivity;
import com.ralsato.CountriesManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.api.GeocodeApi;
import com.ralsato.api.geocode.Address;
import com.ralsato.api.geocode.DeviceHomeSafeZone;
import com.ralsato.api.geocode.GeocodeResult;
import com.ralsato.api.geocode.GeocodeResults;
import com.ralsato.api.geocode.LatLng;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.Country;
import com.ralsato.model.User;
import com.ralsato.service.UserService;
import com.ralsato.service.event.UserEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.ArrayUtils;

import retrofit.client.Response;

import timber.log.Timber;

public class ConfirmWifiActivity extends BaseRegistrationActivity {

    @Inject
    AccountApi accountApi;

    @Inject
    DeviceApi deviceApi;

    @Inject
    GeocodeApi geocodeApi;

    @Inject
    SessionManager sessionManager;

    @Inject
    CountriesManager countriesManager;

    @Inject
    UserService userService;

    @Inject
    Bus bus;

    /**
     * Set by ConfirmWifiActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts as the session's user and is replaced by each successful UserEvent.Get; when null,
     * preFilled logs instead of filling the form.
     */
    private User user;
    /**
     * Sorted by name when it arrives and read directly by CountryListAdapter; stays null until the
     * countries manager reports.
     */
    private List<Country> mCountries;
    /**
     * Colon-free BSSID of the chosen network, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF";
     * null until a scanned network is picked.
     */
    private String homeMacAddress;
    /**
     * Maps SSID to BSSID for the latest scan; it is rebuilt on every scan, so networks missing
     * from that scan drop out.
     */
    private HashMap<String, String> networkMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_wifi);
        // Binding has to happen before setSupportActionBar, which reads the bound toolbar.
        ButterKnife.bind(this, findViewById(android.R.id.content));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        setToolbarTitle(R.string.title_activity_confirm_wifi);

        this.user = sessionManager.getUser();
        final Spinner spinner = findViewById(R.id.country);
        // The placeholder entries are plain strings, so onSelectedCountry ignores them until
        // CountryListAdapter replaces this adapter.
        ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
                R.array.default_country_spinner,
                android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                onSelectedCountry(adapterView, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });
        // The callback installs the real country adapter; countries may arrive before or after the
        // user, so both paths call preFilled.
        countriesManager.setonCountriesUpdated(mCountriesManagerCallbacks);


        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifi != null) {
            // Without fine location the scan waits for onPermissionsGranted, and no scan-results
            // broadcast comes until a scan starts.
            if (hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
                wifi.startScan();
            } else {
                requestPermissions(
                        R.string.permission_request_user_location_message,
                        new String[] {Manifest.permission.ACCESS_FINE_LOCATION});
            }
            final Spinner networkSpinner = findViewById(R.id.networks);
            // These placeholders are not keys in networkMap, so selecting one leaves
            // homeMacAddress unchanged.
            ArrayAdapter networkSpinnerAdapter = ArrayAdapter.createFromResource(this,
                    R.array.default_networks_spinner,
                    android.R.layout.simple_spinner_item);
            networkSpinner.setAdapter(networkSpinnerAdapter);
            networkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    onSelectedNetwork(adapterView, view, position, id);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    //do nothing
                }
            });

            if (!wifi.isWifiEnabled()) {
                Toast.makeText(getApplicationContext(), "Wifi disabled. Enabling wifi...", Toast.LENGTH_LONG).show();
                // Asks the system to switch Wi‑Fi on so the scan can produce results.
                wifi.setWifiEnabled(true);
            }

            // Every scan-results broadcast rebuilds the spinner from the manager's current
            // results, whichever call started the scan.
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    List<ScanResult> scanResults = wifi.getScanResults();
                    populateNetworkSpinner(scanResults);
                }
            }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        } else {
            Timber.e("Unable to startScan, wifimanager is null");
        }

    }

    @Override
    protected void onResume() {
        // Registering before asking for the user lets a UserEvent posted during this resume reach
        // onGetUser; onPause unregisters, so no event is delivered while paused.
        bus.register(this);

        super.onResume();
        // Asks for fresh user data; the answer comes back as a bus event, not as a return value.
        userService.get();
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onPermissionsGranted(@NonNull String[] permissions) {
        super.onPermissionsGranted(permissions);
        // Starts the scan that onCreate could not start without the permission.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            wifi.startScan();
        }
    }

    @Override
    protected void onPermissionsDenied(@NonNull String[] permissions) {
        super.onPermissionsDenied(permissions);
        // Without location there is no network list, so the flow leaves this step the same way as
        // the later button, saving nothing.
        goToStep(nextFlowIndex() + 1, Bundle.EMPTY);
    }

    private CountriesManager.Callbacks mCountriesManagerCallbacks = new CountriesManager.Callbacks() {
        @Override
        public void onCountriesUpdated(List<Country> countries) {
            ConfirmWifiActivity.this.mCountries = countries;
            // Sorts the shared list in place by name, so spinner positions match indexes into
            // mCountries.
            Collections.sort(countries, (Country lhs, Country rhs) -> lhs.getName().compareTo(rhs.getName()));
            final Spinner spinner = findViewById(R.id.country);
            spinner.setAdapter(new CountryListAdapter());

            // Runs again here because preFilled skips the country selection while mCountries is
            // null.
            preFilled();
        }

        @Override
        public void onCountriesFailed() {
        }
    };

    @Subscribe
    public void onGetUser(UserEvent.Get event) {

        // On error the earlier user and the form contents stay as they are.
        if (event.error != null) {
            Toast.makeText(this, event.error.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            user = event.user;
            preFilled();
        }
    }

    /**
     * Needs both user and mCountries; it is called whenever either arrives, so whichever comes
     * last completes the form.
     */
    private void preFilled() {
        if (user != null) {
            FormEditText homeAddressEditText = (FormEditText) findViewById(R.id.home_address);
            FormEditText postalCodeEditText = (FormEditText) findViewById(R.id.postal_code);
            FormEditText cityEditText = (FormEditText) findViewById(R.id.city);
            FormEditText stateEditText = (FormEditText) findViewById(R.id.state_other);
            Spinner countrySpinner = (Spinner) findViewById(R.id.country);

            homeAddressEditText.setText(user.getStreetAddress());
            postalCodeEditText.setText(user.getZipCode());
            cityEditText.setText(user.getCity());
            stateEditText.setText(user.getState());
            // Linear search by id: if the user's country sits at index 5 of the sorted list, row 5
            // is selected. A negative id or an unloaded list leaves the selection alone.
            if (user.getCountryId() >= 0 && mCountries != null) {
                for (int i = 0; i < mCountries.size(); i++) {
                    if (user.getCountryId() == mCountries.get(i).getId()) {
                        countrySpinner.setSelection(i);
                        break;
                    }
                }
            }
        } else {
            Timber.e("Invalid user");
        }
    }

    /**
     * Keeps the first BSSID seen for each trimmed SSID and drops blank SSIDs, e.g. "Home " with
     * BSSID A and then "Home" with BSSID B give one row "Home" mapped to A.
     */
    public void populateNetworkSpinner(List<ScanResult> scanResults) {
        Spinner spinner = findViewById(R.id.networks);
        this.networkMap = new HashMap<>();
        List<String> networkList = new ArrayList<>();
        for (ScanResult result : scanResults) {
            String ssid = result.SSID.trim();
            String BSSID = result.BSSID;
            if (!ssid.isEmpty() && !BSSID.isEmpty()) {
                if (!this.networkMap.containsKey(ssid)) {
                    networkMap.put(ssid, BSSID);
                    networkList.add(ssid);
                }
            }
        }
        // The spinner shows only SSIDs, in scan order; networkMap is the only link back to their
        // BSSIDs.
        spinner.setAdapter(new ArrayAdapter(getConfirmWifiActivity(), android.R.layout.simple_spinner_item, networkList));
    }

    public void onSelectedNetwork(AdapterView<?> adapterView, View view, int position, long l) {
        Spinner spinner = (Spinner) findViewById(R.id.networks);
        // The lookup goes by the selected SSID text; a name absent from networkMap keeps the
        // earlier homeMacAddress.
        String selectedSsid = spinner.getSelectedItem().toString();
        if (this.networkMap.get(selectedSsid) != null) {
            this.homeMacAddress = networkMap.get(selectedSsid).replace(":", "");
            Timber.i("Network selected: " + selectedSsid + " " + this.homeMacAddress);
        }
    }

    public void onSelectedCountry(AdapterView<?> adapterView, View view, int position, long l) {
        // Placeholder strings fail this check and leave the state spinner untouched.
        Object item = adapterView.getItemAtPosition(position);

        if (!(item instanceof Country)) {
            return;
        }

        int spinnerArrayResourceId = -1;
        Country country = (Country) item;
        // Seven listed country ids choose a state array; any other id keeps -1, which hides the
        // state spinner and leaves the free-text state field in use.
        switch (country.getId()) {
            case 2:
                spinnerArrayResourceId = R.array.United_States;
                break;
            case 1:
                spinnerArrayResourceId = R.array.Canada;
                break;
            case 9:
                spinnerArrayResourceId = R.array.France;
                break;
            case 10:
                spinnerArrayResourceId = R.array.Spain;
                break;
            case 16:
                spinnerArrayResourceId = R.array.United_Kingdom;
                break;
            case 102:
                spinnerArrayResourceId = R.array.Portugal;
                break;
            case 21:
                spinnerArrayResourceId = R.array.Germany;
                break;

        }

        Spinner stateSpinner = (Spinner) findViewById(R.id.state);
        if (spinnerArrayResourceId > -1) {
            stateSpinner.setVisibility(View.VISIBLE);
            ArrayAdapter adapter = ArrayAdapter.createFromResource(this,
                    spinnerArrayResourceId,
                    android.R.layout.simple_spinner_item);
            stateSpinner.setAdapter(adapter);

            // Preselects the user's saved state only on an exact string match; with no match the
            // adapter's first row stays selected.
            String[] arrayState = getResources().getStringArray(spinnerArrayResourceId);
            if (!TextUtils.isEmpty(user.getState())) {
                int indexOfState = ArrayUtils.indexOf(arrayState, user.getState());
                if (indexOfState >= 0) {
                    stateSpinner.setSelection(indexOfState);
                }
            }
        } else {
            stateSpinner.setVisibility(View.GONE);
            // Drops an earlier country's states, so the free-text state applies.
            stateSpinner.setAdapter(null);
        }

    }

    private class CountryListAdapter extends BaseAdapter {


        /**
         * Relies on mCountries being set, which holds because this adapter is installed only after
         * onCountriesUpdated assigns it.
         */
        @Override
        public int getCount() {
            return mCountries.size();
        }

        @Override
        public Object getItem(int i) {
            return mCountries.get(i);
        }

        /**
         * Reports the country's own id, not its position, as the row id.
         */
        @Override
        public long getItemId(int i) {
            Country item = (Country) getItem(i);
            return item.getId();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled view when one is given; BaseAdapter's default dropdown view also
            // comes from here.
            TextView result = (view == null) ? (TextView) getLayoutInflater().inflate(R.layout.spinner_layout_no_padding, null)
                    : (TextView) view;
            result.setText(mCountries.get(i).getName());
            return result;
        }
    }

    /**
     * Nothing is sent while any check fails; the failing fields show their own errors.
     */
    public void onSave(View view) {
        boolean isValid = isValid();
        if (isValid) {
            Address address = getAddress();
            geocodeAndSave(address);
        }
    }

    private void geocodeAndSave(@NonNull Address address) {
        // Searches on the single-line form of the address; only success is overridden here, so
        // failures go to FilipCallback's own handling.
        geocodeApi.search(address.singleLineAddress(), Collections.emptyMap(), new FilipCallback<GeocodeResults>(this) {

            @Override
            public void success(GeocodeResults geocodeResults, Response response) {
                // Takes the first geocode match as the home position; an empty result shows an
                // invalid-address toast and stays on this step.
                if (geocodeResults.getResults().size() > 0) {
                    GeocodeResult geocodeResult = (GeocodeResult) geocodeResults.getResults().get(0);
                    DeviceHomeSafeZone safeZone = getHomeSafeAddress(geocodeResult.getPosition(), address);
                    saveSafeZone(safeZone);

                } else {
                    Toast.makeText(getApplicationContext(), R.string.invalid_address, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void saveSafeZone(final DeviceHomeSafeZone safeZone) {
        // The safe zone is saved against the device being registered, which the application object
        // holds.
        final int id = ((RalsaToApplication) getApplication()).getRegistrationDevice().getId();
        deviceApi.updateAddress(id,
                safeZone, new FilipResponseCallback(this) {
                    @Override
                    public void success(Response response) {
                        Timber.i("Successfully saved home device safezone: \n\tid="+id+
                                "\n\t safe zone = " + safeZone);
                        // Advancing only here means a failed save keeps the user on this step.
                        nextStep();
                    }
                });
    }

    @OnClick(R.id.later)
    public void onSkipStepClick(View view) {
        // Skips ahead without saving; permission denial uses the same jump.
        goToStep(nextFlowIndex() + 1, Bundle.EMPTY);
    }

    @NonNull
    private DeviceHomeSafeZone getHomeSafeAddress(LatLng latLng, Address address) {
        DeviceHomeSafeZone result = new DeviceHomeSafeZone();
        result.setAddress(address);

        // Names the zone with the localized "home" string and attaches homeMacAddress, which is
        // null if no scanned network was chosen.
        result.setSafeZone(latLng, getString(R.string.home), homeMacAddress);

        return result;
    }

    private Address getAddress() {
        FormEditText homeAddressEditText = (FormEditText) findViewById(R.id.home_address);
        FormEditText postalCodeEditText = (FormEditText) findViewById(R.id.postal_code);
        FormEditText cityEditText = (FormEditText) findViewById(R.id.city);
        FormEditText stateEditText = (FormEditText) findViewById(R.id.state_other);
        Spinner stateSpinner = (Spinner) findViewById(R.id.state);
        Spinner countrySpinner = (Spinner) findViewById(R.id.country);

        // A state spinner with no adapter, as after a country without a state list, has no
        // selected item, so the free-text field supplies the state.
        String stateValue = stateSpinner.getSelectedItem() == null
                ? stateEditText.getText().toString()
                : stateSpinner.getSelectedItem().toString();
        // isValid has checked that the country list loaded, so the selected item is a Country.
        Country selectedCountry = (Country) countrySpinner.getSelectedItem();

        Address address = new Address();
        address.setAddress1(homeAddressEditText.getText().toString());
        address.setCity(cityEditText.getText().toString());
        address.setState(stateValue);
        address.setZipCode(postalCodeEditText.getText().toString());
        address.setCountryId(selectedCountry.getId());

        return address;
    }

    private boolean isValid() {
        FormEditText homeAddressEditText = (FormEditText) findViewById(R.id.home_address);
        FormEditText postalCodeEditText = (FormEditText) findViewById(R.id.postal_code);
        FormEditText cityEditText = (FormEditText) findViewById(R.id.city);
        FormEditText stateEditText = (FormEditText) findViewById(R.id.state_other);
        Spinner stateSpinner = (Spinner) findViewById(R.id.state);
        Spinner networkSpinner = (Spinner) findViewById(R.id.networks);

        boolean result = true;
        // The validity call comes first in each && so every field is tested and shows its error
        // even after an earlier field failed.
        for (FormEditText formEditText : new FormEditText[]{homeAddressEditText, cityEditText, postalCodeEditText}) {
            result = formEditText.testValidity() && result;
        }

        // Either a state picked from the spinner or valid free text satisfies the state rule.
        result = (stateSpinner.getSelectedItem() != null || (stateEditText.testValidity())) && result;
        // The network and country checks are short-circuited; they show no field error.
        result = result && (networkSpinner.getSelectedItem() != null);
        // Until the country list loads the spinner holds placeholder strings, which getAddress
        // cannot use.
        result = result && (((Spinner) findViewById(R.id.country)).getSelectedItem() instanceof Country);

        return result;
    }

    /**
     * Returns the activity itself, used as the adapter's context in populateNetworkSpinner.
     */
    private ConfirmWifiActivity getConfirmWifiActivity() {
        return this;
    }


}
