// Stand-in for the Crashlytics crash-report kit: every call is written to android.util.Log, nothing is sent.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, String.valueOf(tag), msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "non-fatal", t);
    }

    public static void setString(String key, String value) {
        Log.d(TAG, key + "=" + value);
    }

    public static void setUserIdentifier(String id) {
        setString("userId", id);
    }

    public static void setUserEmail(String email) {
        setString("userEmail", email);
    }

    public static void setUserName(String name) {
        setString("userName", name);
    }

    public static class Builder {
        /**
         * The given core is ignored in this stub, so its disabled flag has no effect here, unlike
         * the real builder, which uses the core it is given.
         */
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
