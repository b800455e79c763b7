/*
 * Mutable safe-zone record keyed by the inherited id. Each field has a getter and setter, except
 * guest, which can only be read, and areaLimit, which can only be set.
 */
package com.ralsato.model;

import java.util.List;

/**
 * A circle (radius in metres) around a position, watched for the devices it lists.
 */
public class SafeZone extends Identifiable {

    private String name;
    /**
     * Boxed Doubles, so latitude and longitude stay null until set, while radius defaults to 0.
     */
    private Double latitude;
    private Double longitude;
    private double radius;
    private boolean enabled;
    private boolean guest;
    private int areaLimit;
    /**
     * The list is kept and returned as the same object, so changes made to it elsewhere show up
     * here.
     */
    private List<Device> devices;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setAreaLimit(int areaLimit) {
        this.areaLimit = areaLimit;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }
}
