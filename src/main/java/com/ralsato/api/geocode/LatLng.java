/*
 * A geocoder position, where Gson fills lng from the JSON name "lon".
 */
package com.ralsato.api.geocode;

import com.google.gson.annotations.SerializedName;

public class LatLng {

    private double lat;
    @SerializedName("lon") private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
