package com.ralsato.api.catalyst.models;

/**
 * The parent and the watch's SIM (iccid) as the Catalyst service knows them. addressCountry is an
 * ISO alpha-3 code or "Unspecified".
 */
public class CatalystUser {

    public Integer externalId;
    public String iccid;
    public String email;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String addressLine1;
    public String addressCity;
    public String addressState;
    public String addressPostcode;
    public String addressCountry;
}
