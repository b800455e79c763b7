/*
 * Shared-preference key and local-broadcast action used by token registration.
 */
package com.ralsato.gcm;

public class GcmPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
