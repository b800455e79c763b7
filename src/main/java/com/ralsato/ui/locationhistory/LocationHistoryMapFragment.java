/*
 * Draws one day's location history as markers on a Google map and lets the user step through them.
 * The map loads asynchronously; onMapReady stores it and tells the host activity, which then
 * triggers the first request. Each GetLocationHistory event clears the map, sorts the points
 * oldest first, adds a marker per point and fits the camera to them. It then selects the newest
 * marker. next and previous move the selected index through theMarkers, open that marker's info
 * window and enable or dim the step buttons at either end.
 */
package com.ralsato.ui.locationhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsato.DateTimeService;
import com.ralsato.R;
import com.ralsato.model.LocationHistory;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ImageUtil;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Map fragment for {@link LocationHistoryActivity}
 */
public class LocationHistoryMapFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    private static final String TAG = "LocHistoryMapFragment";

    /**
     * The pattern quotes Z as literal text and parses in the default time zone. It is read only by
     * the comparator, where both sides are parsed the same way, so their order follows the text.
     */
    private static final SimpleDateFormat ISO8601_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private static SimpleDateFormat GMTTimeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        GMTTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Set in onCreate from the host activity; onMapReady calls it to report readiness.
     */
    private Callbacks mCallbacks;

    @Inject
    DateTimeService dateTimeService;

    private MapView theMapView;
    private GoogleMap theMap;
    /**
     * Kept in the sorted history order, so index 0 is the oldest point and the last index the
     * newest.
     */
    private List<Marker> theMarkers;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.button_next) ImageButton btnNext;
    @BindView(R.id.button_prev) ImageButton btnPrev;

    /**
     * -1 means no marker is selected; next and previous clamp it into 0 to size minus 1.
     */
    private int selected;

    public LocationHistoryMapFragment() {
    }

    public static LocationHistoryMapFragment newInstance() {
        return new LocationHistoryMapFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails early here because onMapReady later calls mCallbacks.ready without checking.
        if(!(getActivity() instanceof LocationHistoryMapFragment.Callbacks)) {
            throw new IllegalArgumentException("Activity must implement LocationHistoryMapFragment.Callbacks");
        }

        mCallbacks = (LocationHistoryMapFragment.Callbacks)getActivity();

        selected = -1;
        theMarkers = new ArrayList<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View returnView  = inflater.inflate(R.layout.fragment_location_history_map, container, false);
        ButterKnife.bind(this, returnView);

        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_location_history);
        }

        theMapView = (MapView)returnView.findViewById(R.id.location_history_mapview);
        theMapView.onCreate(savedInstanceState);

        // A new view starts with nothing selected and both step buttons dimmed, matching its empty
        // map.
        selected = -1;
        disableButton(btnPrev);
        disableButton(btnNext);
        // onMapReady fires later; theMap stays null until then.
        theMapView.getMapAsync(this);

        return returnView;
    }

    @Subscribe
    public void onGetLocationHistory(final DeviceEvent.GetLocationHistory event) {
        // theMap is still null if an event arrives before the map has loaded.
        if(theMap != null)
            theMap.clear();
        theMarkers.clear();

        // Sorting works on a fresh ArrayList, so the event's own collection keeps its order.
        final ArrayList<LocationHistory> historyCollection = new ArrayList<LocationHistory>(event.theLocationHistoryCollection);
        selected = -1;
        disableButton(btnPrev);
        disableButton(btnNext);

        // Ascending by GPS date, which places the newest point last.
        Collections.sort(historyCollection, new Comparator<LocationHistory>() {
            @Override
            public int compare(final LocationHistory locationHistory, final LocationHistory t1) {
                int returnValue = 0;
                try {
                    Date theDate = ISO8601_FORMATTER.parse(locationHistory.getGPSDate());
                    Date theOtherDate = ISO8601_FORMATTER.parse(t1.getGPSDate());
                    returnValue = theDate.compareTo(theOtherDate);
                } catch(ParseException e) {
                    //Unparsable dates are treated as equal
                }

                return returnValue;
            }
        });
        if(CollectionUtils.isNotEmpty(historyCollection)) {
            displayHistory(historyCollection);
            // Example with 3 markers: selected becomes 3, previous lowers it to 2, enables both
            // buttons and opens marker 2's window. The next button is then dimmed because marker 2
            // is the newest. With 1 marker, previous clamps to 0 and both buttons end dimmed.
            if(theMarkers != null && theMarkers.size() > 0) {
                //Select the latest location marker
                selected = theMarkers.size();
                previous();
                disableButton(btnNext);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        theMap = googleMap;
        theMap.getUiSettings().setMapToolbarEnabled(false);
        theMap.setOnMarkerClickListener(this);

        // The host activity reacts by selecting today, so markers are first added only after
        // theMap has been assigned here.
        mCallbacks.ready();
    }

    public void next() {
        // Example with 3 markers and selected at 1: it becomes 2 and prev is enabled. Since 2
        // reaches the maximum of 2, next is dimmed and marker 2's window opens.
        selected++;
        if(selected > 0) {
            enableButton(btnPrev);
        } else {
            disableButton(btnPrev);
        }
        int maxCount = theMarkers.size() - 1;
        if(selected >= maxCount) {
            selected = maxCount;
            disableButton(btnNext);
        } else {
            enableButton(btnNext);
        }
        if(theMarkers.size() > 0)
            theMarkers.get(selected).showInfoWindow();
    }

    public void previous() {
        // Moving back always leaves room to move forward, so next is enabled before the lower
        // bound is checked.
        selected--;

        enableButton(btnNext);
        if(selected <= 0) {
            selected = 0;
            disableButton(btnPrev);
        } else {
            enableButton(btnPrev);
        }

        if(theMarkers.size() > 0)
         theMarkers.get(selected).showInfoWindow();
    }

    @Override
    public void onResume() {
        super.onResume();

        // MapView needs each lifecycle callback forwarded, here and in onPause, onDestroy,
        // onLowMemory and onCreateView.
        theMapView.onResume();

        // Paired with unregisterForEvents in onPause.
        registerForEvents();
    }

    @Override
    public void onPause() {
        super.onPause();

        theMapView.onPause();

        unregisterForEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        theMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        theMapView.onLowMemory();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes the tap, so the map neither moves the camera nor opens the info
        // window; windows open only through next and previous.
        return true;
    }

    public interface Callbacks {
        public void ready();
    }

    private void displayHistory(List<LocationHistory> locHistories) {
        // Each icon is built once per call and shared by every marker of that source type.
        BitmapDescriptor gpsMarkerIcon = ImageUtil.vectorToBitmap(getActivity(), R.drawable.ic_gps_label_history2, -1);
        BitmapDescriptor wifiMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_wifi_history);
        BitmapDescriptor towerMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_cell_tower_history);

        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for(LocationHistory locHistory : locHistories) {
            LatLng loc = new LatLng(locHistory.getLatitude(), locHistory.getLongitude());
            String theSnippet;
            org.joda.time.DateTime fromGPSDate = new DateTime(org.joda.time.DateTime.parse(locHistory.getGPSDate()));
            // The title shows the day in the device locale's short date form; the snippet uses
            // DateTimeService's format.
            String theTitle = fromGPSDate.toString(DateTimeFormat.shortDate().withLocale(Locale.getDefault()));
            java.util.Date theConvertedDate = fromGPSDate.toDate();
            theSnippet = dateTimeService.simpleDateFormat().format(theConvertedDate);

            Marker marker = theMap.addMarker(new MarkerOptions()
                    .position(loc)
                    .title(theTitle)
                    .snippet(theSnippet)
            );

            //Source type 1 is GPS, 2 is WiFi, anything else is a cell tower
            if(locHistory.getSourceType() == 1) {
                marker.setIcon(gpsMarkerIcon);
            } else if(locHistory.getSourceType() == 2) {
                marker.setIcon(wifiMarkerIcon);
            } else {
                marker.setIcon(towerMarkerIcon);
            }
            theMarkers.add(marker);
            // The bounds grow to cover every point, so the camera update below frames them all.
            builder.include(loc);
        }

        // The 150-pixel padding keeps markers at the edge of the bounds clear of the map border.
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 150);
        theMap.animateCamera(cameraUpdate);
    }

    private void enableButton(ImageButton button) {
        button.setEnabled(true);
        // Full opacity marks an enabled button; disableButton dims it to 0.45.
        button.setAlpha(1.0f);
    }

    private void disableButton(ImageButton button) {
        button.setEnabled(false);
        button.setAlpha(0.45f);
    }
}
