package com.ralsato.api.geocode;

import android.text.TextUtils;

/**
 * A home address as typed in; DeviceHomeSafeZoneSerializer sends its fields flattened.
 */
public class Address extends com.ralsato.model.Address {

    private String address1;

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * The query sent to the geocoder, e.g. "1 Main St, Springfield, IL, 62701".
     */
    public String singleLineAddress() {
        return TextUtils.join(", ", new String[] {address1, getCity(), getState(), getZipCode()});
    }
}
