package com.ralsato.api.geocode;

import android.text.TextUtils;

/**
 * A home address as typed in; DeviceHomeSafeZoneSerializer sends its fields flattened.
 */
public class Address {

    private String address1;
    private String city;
    private String state;
    private String zipCode;
    private int countryId;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * The query sent to the geocoder, e.g. "1 Main St, Springfield, IL, 62701".
     */
    public String singleLineAddress() {
        return TextUtils.join(", ", new String[] {address1, city, state, zipCode});
    }
}
