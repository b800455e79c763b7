package com.ralsato.api.geocode;

/**
 * The device's home safe zone: the geocoded position of the home address and the MAC address of
 * the home Wi-Fi network (may be null).
 */
public class DeviceHomeSafeZone {

    private Address address;
    private String name;
    private double latitude;
    private double longitude;
    private String macAddress;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setSafeZone(LatLng position, String name, String macAddress) {
        this.latitude = position.getLat();
        this.longitude = position.getLng();
        this.name = name;
        this.macAddress = macAddress;
    }

    @Override
    public String toString() {
        return name + " " + latitude + "," + longitude + " " + macAddress;
    }
}
