package com.ralsato.ui.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

public class GeoUtils {

    private static final double EARTH_RADIUS_METERS = 6371000;

    /**
     * The four points north, east, south and west of the center at the given distance in metres.
     */
    public static List<LatLng> boundsForCircle(LatLng center, double radius) {
        double latDelta = Math.toDegrees(radius / EARTH_RADIUS_METERS);
        double lngDelta = Math.toDegrees(radius / (EARTH_RADIUS_METERS * Math.cos(Math.toRadians(center.latitude))));
        return Arrays.asList(
                new LatLng(center.latitude + latDelta, center.longitude),
                new LatLng(center.latitude, center.longitude + lngDelta),
                new LatLng(center.latitude - latDelta, center.longitude),
                new LatLng(center.latitude, center.longitude - lngDelta));
    }
}
