/*
 * One geocoder match, of which only the position is read.
 */
package com.ralsato.api.geocode;

public class GeocodeResult {

    private LatLng position;

    public LatLng getPosition() {
        return position;
    }
}
