/*
 * Hosts the calendar above the map and coordinates the two. onCreate stores the device from the
 * intent in a static field that CalendarFragment reads, then places both fragments. When the map
 * fragment reports ready, the current day is selected, which issues the first history request.
 * Each GetLocationHistory event received while the activity is resumed hides the calendar so the
 * map shows. The toolbar buttons toggle the calendar or step through the map's markers.
 */
package com.ralsato.ui.locationhistory;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class LocationHistoryActivity extends BaseActivity implements LocationHistoryMapFragment.Callbacks {

    public static final String ARG_DEVICE = "device";

    @Inject
    Bus bus;

    private CalendarFragment calendarFragment;
    private LocationHistoryMapFragment mapFragment;
    /**
     * Static so CalendarFragment can read it without a reference to the activity; it holds
     * whatever the latest onCreate stored.
     */
    public static Device device;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_history);

        device = (Device)getIntent().getSerializableExtra(ARG_DEVICE);

        calendarFragment = CalendarFragment.newInstance();
        mapFragment = LocationHistoryMapFragment.newInstance();

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Both fragments are added in one transaction, so they appear together.
        fragmentTransaction.replace(R.id.contentFragmentTop, calendarFragment);
        fragmentTransaction.replace(R.id.contentFragmentBottom, mapFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between resume and pause, so events posted while paused do not hide the
        // calendar.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Subscribe
    public void onGetLocationHistory(final DeviceEvent.GetLocationHistory event) {
        hideCalendar();
    }

    /**
     * Called from the map fragment's onMapReady. Selecting the day here means the first history
     * request is sent only after the map exists, which the marker drawing needs.
     */
    @Override
    public void ready() {
        //Defer calendar init till map is ready
        calendarFragment.selectCurrentDay();
    }

    //Button click callbacks

    public void toggleMap(final View view) {
        // isVisible turns false after hideCalendar, so repeated taps alternate between hiding and
        // showing.
        if(calendarFragment.isVisible()) {
            hideCalendar();
        } else {
            showCalendar();
        }
    }

    public void next(final View view) {
        mapFragment.next();
    }

    public void prev(final View view) {
        mapFragment.previous();
    }

    //Fragment visibilty management

    private void showCalendar() {
        // Show and hide keep the same fragment instance and its selected day, unlike replacing it.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .show(calendarFragment)
                .commit();
    }

    private void hideCalendar() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .hide(calendarFragment)
                .commit();
    }
}
