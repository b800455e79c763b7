/*
 * Mutable address bean with a getter and setter for each field except freeForm, which has only a
 * getter. The geocode Address subclass builds its geocoder query from city, state and zip code.
 */
package com.ralsato.model;

/**
 * A user's postal address; status cards fill only freeForm.
 */
public class Address {

    private String streetAddress;
    private String city;
    private String state;
    private String zipCode;
    /**
     * An int id, not a country name, and 0 until set.
     */
    private int countryId;
    /**
     * Read-only here, since no method of the class assigns it.
     */
    private String freeForm;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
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

    public String getFreeForm() {
        return freeForm;
    }
}
