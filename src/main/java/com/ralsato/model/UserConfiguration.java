/*
 * Carries per-user limits for alarms and contacts plus a default language string, read from the
 * uppercase JSON keys ALARM_LIMIT, CONTACT_LIMIT and DEFAULT_LANGUAGE. Missing keys leave the
 * limits at 0 and the language null.
 */
package com.ralsato.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserConfiguration implements Serializable {
    @SerializedName("ALARM_LIMIT")
    private int alarmLimit;
    @SerializedName("CONTACT_LIMIT")
    private int contactLimit;
    @SerializedName("DEFAULT_LANGUAGE")
    private String defaultLanguage;


    public int getAlarmLimit() {
        return alarmLimit;
    }

    public void setAlarmLimit(int alarmLimit) {
        this.alarmLimit = alarmLimit;
    }

    public int getContactLimit() {
        return contactLimit;
    }

    public void setContactLimit(int contactLimit) {
        this.contactLimit = contactLimit;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

}
