/*
 * A read-only snapshot of one device's state keyed by the inherited id, where every field has a
 * getter and none has a setter.
 */
package com.ralsato.model;

import java.util.Date;
import java.util.List;

/**
 * A device's latest state as the status card shows it.
 */
public class StatusCard extends Identifiable {

    private String firstName;
    private String lastName;
    private String gsmNumber;
    /**
     * Primitive, so a missing value reads as 0, as do latitude, longitude and radius.
     */
    private int batteryLevel;
    /**
     * Unlike the primitive fields, gpsDate can be null.
     */
    private Date gpsDate;
    private double latitude;
    private double longitude;
    private double radius;
    private List<Address> address;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGsmNumber() {
        return gsmNumber;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public Date getGpsDate() {
        return gpsDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }

    public List<Address> getAddress() {
        return address;
    }
}
