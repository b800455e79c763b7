/*
 * Holds an access token and its expiry date string as mapped from JSON, and decides expiry by
 * parsing that string against the current clock.
 */
package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Session implements Serializable {

    /**
     * The quoted T and Z are literals, so the parser reads no zone and interprets the time in the
     * JVM's default time zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T' HH:mm:ss'Z'";

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expDate")
    private String expDate;

    public Session() {}

    public Session(String accessToken, String expDate) {
        this.accessToken = accessToken;
        this.expDate = expDate;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public boolean isExpired() {
        try {
            // A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
            // An unparseable expDate yields false, so the session counts as unexpired.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
            return new Date().after(dateFormat.parse(expDate));
        } catch (ParseException e) {
            return false;
        }
    }

}
