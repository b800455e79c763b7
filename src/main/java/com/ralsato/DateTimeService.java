/*
 * Builds a time-of-day formatter that follows the stored 12- or 24-hour preference, reading it
 * again on each call.
 */
package com.ralsato;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateTimeService {

    private final AppPreferencesManager preferences;

    public DateTimeService(AppPreferencesManager preferences) {
        this.preferences = preferences;
    }

    public SimpleDateFormat simpleDateFormat() {
        String dateFormatStr = (preferences.isTime24HoursFormat()) ? "HH:mm" : "hh:mm a";
        return new SimpleDateFormat(dateFormatStr, Locale.getDefault());
    }
}
