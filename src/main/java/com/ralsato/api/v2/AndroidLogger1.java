/*
 * Routes Retrofit 1 log chunks to Timber under the API1 tag, replacing lines that match login,
 * token, email, profile or password patterns with short fixed notes.
 */
package com.ralsato.api.v2;

import android.text.TextUtils;

import retrofit.android.AndroidLog;

import timber.log.Timber;

public class AndroidLogger1 extends AndroidLog {
    private static String TAG = "API1";

    AndroidLogger1(String loggerName) {
        super(loggerName);
    }

    @Override
    public void logChunk(String line) {
        // The checks run in order and the first match wins, so a line holding access_token along
        // with username, password and build logs as Login running. Matches are case-sensitive, and
        // empty lines fall through to the final branch.
        if (!TextUtils.isEmpty(line) && line.contains("username") && line.contains("password") && line.contains("build")) {
            Timber.tag(TAG).d("Login running...");
        } else if (!TextUtils.isEmpty(line) && line.contains("access_token")) {
            Timber.tag(TAG).d("Received access token.");
        } else if (!TextUtils.isEmpty(line) && line.contains("WhiteLabelId") && line.contains("Email")) {
            Timber.tag(TAG).d("Email parameter");
        } else if (!TextUtils.isEmpty(line) && line.contains("Id") && line.contains("Phone") && line.contains("Email")) {
            Timber.tag(TAG).d("Receiving User Profile reply.");
        } else if (!TextUtils.isEmpty(line) && line.contains("{\"password\":")) {
            Timber.tag(TAG).d("Password parameter");
        } else {
            Timber.tag(TAG).d(line);
        }
    }
}
