package com.ralsato.api.call.models;

/**
 * Asks the watch deviceId to call the contact contactId.
 */
public class CallInformation {

    public final int deviceId;
    public final int contactId;

    public CallInformation(int deviceId, int contactId) {
        this.deviceId = deviceId;
        this.contactId = contactId;
    }
}
