/*
 * Draws devices and safe zones on a GoogleMap and turns map clicks into bus events. Each device
 * with a location gets a marker and an accuracy circle, kept together in theDeviceMap.
 * addOrUpdateDevice creates them, and the show, hide and icon methods look them up there, so they
 * ignore a device that was never added. Safe zones are added straight to the map and are not
 * tracked, so only clear() removes them. Marker clicks are matched back to a device through the
 * same map and posted as DeviceSelected, while plain and long map clicks become ShortClick and
 * LongClick.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsato.ImageManager;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;
import com.squareup.otto.Bus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;

import timber.log.Timber;

public class GoogleMapsMapPresenter implements MapPresenter {

    /**
     * Only record of which marker and circle belong to which device; as a HashMap, lookups depend
     * on Device's equals and hashCode, and both the click listener and zoomToMarkers read it.
     */
    private Map<Device, Pair<Marker, Circle>> theDeviceMap;
    private GoogleMap theMap;
    private Context theContext;
    private Bus theBus;
    private ImageManager theImageManager;
    /**
     * Set in initialize and used by getUserPosition for the last GPS fix.
     */
    private LocationManager locationManager;


    public GoogleMapsMapPresenter(Context context, GoogleMap map, Bus bus, ImageManager imageManager) {
        theContext = context;
        theMap = map;
        theBus = bus;
        theImageManager = imageManager;
        theDeviceMap = new HashMap<>();
        // initialize must run after theDeviceMap and theBus are set, since the listeners it
        // installs read both.
        initialize();
    }


    @Override
    public Pair<Marker, Circle> addOrUpdateDevice(Device device, Bitmap foreground) {
        // A position of exactly (0, 0) counts as no location: nothing is drawn, any existing entry
        // stays as it was, and null is returned.
        if (device.getLatitude() != 0 || device.getLongitude() != 0) {
            // The old marker and circle are taken off the map before new ones are made; otherwise
            // a repeat call would leave the previous pair drawn but no longer tracked.
            Pair<Marker, Circle> previous = theDeviceMap.remove(device);
            if (previous != null) {
                previous.first.remove();
                previous.second.remove();
            }
            Pair<Marker, Circle> deviceGeo = createDeviceMarker(device, foreground);
            theDeviceMap.put(device, deviceGeo);
            return theDeviceMap.get(device);
        }

        return null;
    }


    @Override
    public void updateDeviceLocation(Device device, double latitude, double longitude, double radius) {
        // A status card at exactly (0, 0) has no location, as in addOrUpdateDevice.
        if (device != null && (latitude != 0 || longitude != 0)) {
            Pair<Marker, Circle> markerPair = theDeviceMap.get(device);

            if (markerPair == null) {
                // A device listed at (0, 0) takes its first position from the status card.
                device.setLatitude(latitude);
                device.setLongitude(longitude);
                // With the coordinates now non-zero this creates a plain tinted pin, since no
                // avatar bitmap is passed.
                markerPair = addOrUpdateDevice(device, null);
            }

            if (markerPair != null) {
                LatLng position = new LatLng(latitude, longitude);
                markerPair.first.setPosition(position);
                markerPair.second.setCenter(position);
                // Unlike addOrUpdateDevice, this moves the existing marker and circle in place, so
                // their icon and visibility are kept.
                markerPair.second.setRadius(radius);
            }
        }
    }


    @Override
    public void hideDevice(Device foreground) {
        // Devices without an entry, never added or stored at (0, 0), are ignored.
        Pair<Marker, Circle> pair = theDeviceMap.get(foreground);
        if (pair != null) {
            pair.first.setVisible(false);
            pair.second.setVisible(false);
        }
    }


    @Override
    public void showDevice(Device device) {
        Pair<Marker, Circle> pair = theDeviceMap.get(device);
        if (pair != null) {
            pair.second.setVisible(true);
            pair.first.setVisible(true);
        }
    }


    @Override
    public void updateDeviceIcon(Device device, @Nullable Bitmap foreground) {
        Pair<Marker, Circle> pair = theDeviceMap.get(device);
        if (pair != null) {
            // The icon is rebuilt from scratch, so the pin color also follows the device's current
            // GPS age and mode; a null foreground gives a pin without an avatar.
            BitmapDescriptor icon = loadIconFor(device, foreground);
            pair.first.setIcon(icon);
        }
    }


    @Override
    public void addSafeZone(SafeZone safeZone) {
        LatLng loc;

        // A NullPointerException while building the position is logged and reported to
        // Crashlytics, and the zone is skipped with nothing drawn.
        try {
            loc = new LatLng(safeZone.getLatitude(), safeZone.getLongitude());
        } catch (NullPointerException e) {
            Timber.e(e);
            Crashlytics.logException(e);
            return;
        }

        // Neither this circle nor the center marker is stored, so they stay until clear() wipes
        // the whole map.
        CircleOptions circleOptions = new CircleOptions()
                .center(loc)
                .strokeWidth(theContext.getResources().getDimension(R.dimen.safe_zone_stroke_width))
                .radius(safeZone.getRadius());
        circleOptions.fillColor(ContextCompat.getColor(theContext, R.color.safe_zone_color));
        theMap.addCircle(circleOptions);

        Bitmap markerIcon = BitmapFactory.decodeResource(theContext.getResources(), R.drawable.ic_zone_target);
        // Anchor (0.5, 0.5) centers the target icon on the zone's center instead of the default
        // bottom-center anchor.
        MarkerOptions mo = new MarkerOptions().anchor(0.5F, 0.5F)
                .position(loc)
                .icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
        theMap.addMarker(mo);
    }


    @Override
    public void bestFit() {

        // The camera choice falls through three cases: fit all tracked devices, else center on the
        // last GPS fix, else show fixed bounds read from string resources with 50 px padding.
        if (MapUtils.isNotEmpty(theDeviceMap)) {
            zoomToMarkers();
        } else if (getUserPosition() != null) {
            theMap.moveCamera(CameraUpdateFactory.newLatLng(getUserPosition()));
        } else {
            // The bound coordinates are stored as strings, so a resource that is not a number
            // makes parseDouble throw.
            LatLng northEastLoc = new LatLng(Double.parseDouble(getString(R.string.map_north_east_lat)),
                    Double.parseDouble(getString(R.string.map_north_east_long)));
            LatLng southWestLoc = new LatLng(Double.parseDouble(getString(R.string.map_south_west_lat)),
                    Double.parseDouble(getString(R.string.map_south_west_long)));
            LatLngBounds worldBounds = new LatLngBounds(southWestLoc, northEastLoc);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(worldBounds, 50);
            theMap.moveCamera(cameraUpdate);
        }
    }


    private String getString(int resourceId) {
        return theContext.getString(resourceId);
    }


    @Override
    public void zoomToFit(SafeZone safeZone) {
        // Zoom level 14.5 is fixed whatever the zone's radius, and unlike bestFit the move is
        // animated.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(safeZone.getLatitude(), safeZone.getLongitude()), 14.5F);
        theMap.animateCamera(cameraUpdate);
    }


    @Override
    public void clear() {
        // Clearing the map removes safe zones too, and emptying theDeviceMap keeps it from
        // pointing at markers that no longer exist.
        theMap.clear();
        theDeviceMap.clear();
    }


    @Override
    public void turnOnSatellite() {
        theMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }


    @Override
    public void turnOffSatellite() {
        theMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }


    @Override
    public boolean isSatelliteEnabled() {
        // Any type other than satellite, such as hybrid or terrain, reports false.
        return theMap.getMapType() == GoogleMap.MAP_TYPE_SATELLITE;
    }


    @Override
    public void showMyLocation(boolean on) {
        theMap.setMyLocationEnabled(on);
    }


    //    ========== Private methods ========== //


    private void initialize() {
        locationManager = (LocationManager) theContext.getSystemService(Context.LOCATION_SERVICE);

        // Finds the device owning the clicked marker by a linear scan over theDeviceMap; markers
        // not in the map, such as safe zone targets, post nothing.
        theMap.setOnMarkerClickListener(marker -> {
            Device device = null;

            Set<Map.Entry<Device, Pair<Marker, Circle>>> deviceMarkerSet = theDeviceMap.entrySet();
            for (Map.Entry<Device, Pair<Marker, Circle>> deviceMarkerEntry : deviceMarkerSet) {
                Marker markerForDevice = deviceMarkerEntry.getValue().first;
                if (marker.equals(markerForDevice)) {
                    device = deviceMarkerEntry.getKey();
                    break;
                }
            }

            if (device != null) {
                theBus.post(new DeviceSelected(device));
            }

            // Returning true marks the click as consumed, so the map neither shows an info window
            // nor moves the camera to the marker, even when no device matched.
            return true;
        });

        // Map coordinates are copied into the app's own LatLng model before posting, so bus
        // subscribers never receive the Google Maps type.
        theMap.setOnMapLongClickListener(latlng -> theBus.post(new LongClick(new com.ralsato.model.LatLng(latlng.latitude,
                latlng.longitude))));
        theMap.setOnMapClickListener(latlng -> theBus.post(new ShortClick(new com.ralsato.model.LatLng(latlng.latitude,
                latlng.longitude))));
    }


    private Pair<Marker, Circle> createDeviceMarker(Device device, @Nullable Bitmap foreground) {
        BitmapDescriptor icon = loadIconFor(device, foreground);

        LatLng deviceLatLng = new LatLng(device.getLatitude(), device.getLongitude());

        // Circle radii are in meters in the Maps API, so device.getRadius() is drawn as meters,
        // filled and without a stroke.
        CircleOptions circleOpts = new CircleOptions()
                .center(deviceLatLng)
                .radius(device.getRadius())
                .fillColor(ContextCompat.getColor(theContext, R.color.map_marker_color))
                .strokeWidth(0.0f);

        Circle accuracyCircle = theMap.addCircle(circleOpts);

        MarkerOptions markerOpts = new MarkerOptions().position(deviceLatLng)
                .icon(icon);
        Marker marker = theMap.addMarker(markerOpts);

        return Pair.create(marker, accuracyCircle);
    }


    private LatLng getUserPosition() {
        final int permissionGranted = PackageManager.PERMISSION_GRANTED;
        // Only fine location permission is checked and only the GPS provider's last fix is read;
        // with no permission or no fix the result is null.
        boolean hasLocationPermission =
                ContextCompat.checkSelfPermission(theContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == permissionGranted;


        Location location = null;
        if (hasLocationPermission) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }


    private int pinColorForDevice(Device device) {
        int colorId = R.color.pin_location_normal;

        if (device != null && device.getGpsDate() != null) {
            // Age of the last GPS fix in milliseconds. 90,000,000 ms divides down to 25 hours,
            // reaches 24 and picks the stillness color. 3,600,000 ms gives 1 hour and goes on to
            // the turbo check.
            long lastUpdateTime = new Date().getTime() - device.getGpsDate().getTime();
            if (lastUpdateTime / 1000 / 60 / 60 >= 24) { // 24 hours
                colorId = R.color.pin_location_stillness;
            } else if (device.isTurboModeEnabled() || device.isEmergencyMode()) {
                colorId = R.color.pin_location_turbomode;
            }
        } else {
            // A null device or a missing GPS date gives the normal color.
            return ContextCompat.getColor(theContext, colorId);
        }

        return ContextCompat.getColor(theContext, colorId);
    }


    private void zoomToMarkers() {
        LatLngBounds.Builder builder = LatLngBounds.builder();

        TypedValue ratioValue = new TypedValue();
        theContext.getResources().getValue(R.dimen.map_zoom_radius_ratio, ratioValue, true);
        // The ratio is read through TypedValue.getFloat, so the stored number is used as is.
        float zoomRadiusRatio = ratioValue.getFloat();

        for (Pair<Marker, Circle> deviceMarkerCircle : theDeviceMap.values()) {
            // Each circle radius is divided by the ratio before its bounds are computed. With a
            // radius of 100 m and a ratio of 0.5 the bounds cover 200 m, so a ratio under 1 zooms
            // out around each device.
            for (LatLng latLng : GeoUtils.boundsForCircle(deviceMarkerCircle.second.getCenter(), deviceMarkerCircle.second.getRadius() / zoomRadiusRatio)) {
                builder.include(latLng);
            }
        }

        // The integer resource is passed as the bounds padding in pixels, not as a zoom level.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(),
                theContext.getResources().getInteger(R.integer.default_camera_zoom));
        theMap.moveCamera(cameraUpdate);
    }


    private BitmapDescriptor loadIconFor(Device device, Bitmap foreground) {
        int pinColor = pinColorForDevice(device);
        // A new pin bitmap is built on every call; nothing is cached between devices or updates.
        DeviceMarker deviceMarker = new DeviceMarker(theContext, foreground, pinColor);
        return BitmapDescriptorFactory.fromBitmap(deviceMarker.getBitmap());
    }
}
