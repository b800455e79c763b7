/*
 * Mutable account record keyed by the inherited id, with a getter and setter for each field except
 * operatorId, which can only be set. The street, city, state, zip and country fields share their
 * names with the model Address but are kept flat here, and the int ids stay 0 until set.
 */
package com.ralsato.model;

/**
 * The parent's account. photo is a Base64 PNG.
 */
public class User extends Identifiable {

    private String firstName;
    private String lastName;
    private String email;
    /**
     * Held as given and returned unchanged by getPassword.
     */
    private String password;
    private String phone;
    /**
     * Base64 text takes 4 characters for every 3 bytes, so a 30,000-byte PNG becomes a
     * 40,000-character string.
     */
    private String photo;
    private String streetAddress;
    private String city;
    private String state;
    private String zipCode;
    /**
     * Has the same int type as countryId in the model Address and is 0 when unset.
     */
    private int countryId;
    /**
     * Set-only, and the class never reads it back.
     */
    private int operatorId;
    /**
     * Another int code, which is 0 until setDeviceType is called.
     */
    private int deviceType;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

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

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
