/*
 * Passes OkHttp logging lines to Timber under the API tag, but replaces any line that contains all
 * of id, phone and email with a fixed note.
 */
package com.ralsato.api.v2;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

class AndroidLogger implements HttpLoggingInterceptor.Logger {
    private static String TAG = "API";

    @Override
    public void log(String s) {
        if (s.contains("id") && s.contains("phone") && s.contains("email")) {
            Timber.tag(TAG).d("Receiving Contact reply.");
            return;
        }
        Timber.tag(TAG).d(s);
    }
}
