/*
 * Reverse-geocodes a latitude and longitude into a street address and city and writes them into a
 * DeviceAddress supplied by the caller. Only the first Geocoder result is used. When the lookup
 * throws an IOException or finds no address, the DeviceAddress is left unchanged, so its prior
 * values, empty strings by default, remain.
 */
package com.ralsato.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GpsUtil {

    public static void getAddressFromLocation(Context context, DeviceAddress deviceAddress, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // A maximum of 1 asks for at most one result, and only that first address is read
            // below.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (null != addresses && 0 < addresses.size()) {
                String featureName = addresses.get(0).getFeatureName();
                String thoroughfare = addresses.get(0).getThoroughfare();
                String locality = addresses.get(0).getLocality();

                // A feature name that equals the locality or the street, ignoring case, is not
                // repeated. The locality is checked first, and the street only when it did not
                // match; for example, feature 'Paris' with locality 'paris' leaves the city empty.
                if (!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(locality) && 0 == locality.compareToIgnoreCase(featureName)) {
                    locality = "";
                } else if(!TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(thoroughfare) && 0 == thoroughfare.compareToIgnoreCase(featureName)) {
                    thoroughfare = "";
                }

                // Feature and street are joined with one space when both are non-empty, for
                // example '10' and 'Main St' give '10 Main St'; otherwise the feature name alone
                // is used, even if null or empty.
                String address = !TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(thoroughfare) ? featureName.concat(" ").concat(thoroughfare) : featureName;
                deviceAddress.setAddress(address);
                deviceAddress.setCity(locality);
            }

        } catch (IOException e) {
            Timber.e("Error when retrieving address from location: " + e.getMessage());
        }
    }

    public static class DeviceAddress {
        private String mAddress;
        private String mCity;


        public DeviceAddress() {
            // Both fields start as empty strings, so the getters return non-null until a setter
            // stores null.
            this("", "");
        }

        public DeviceAddress(String address, String city) {
            mAddress = address;
            mCity = city;
        }

        public String getAddress() {
            return mAddress;
        }

        public void setAddress(String address) {
            mAddress = address;
        }

        public String getCity() {
            return mCity;
        }

        public void setCity(String city) {
            mCity = city;
        }
    }
}
