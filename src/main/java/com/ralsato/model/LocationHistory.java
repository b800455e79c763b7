package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

/**
 * One point of a day's location history. The date stays a string (yyyy-MM-dd'T'HH:mm:ss.SSS'Z').
 */
public class LocationHistory {

    private double latitude;
    private double longitude;
    @SerializedName("GPSDate") private String gpsDate;
    private int sourceType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getGPSDate() {
        return gpsDate;
    }

    public int getSourceType() {
        return sourceType;
    }
}
