package com.ralsato.util;

import java.util.TimeZone;

public class TimeUtil {

    /**
     * The device's current offset from UTC in minutes, daylight saving included (e.g. 120 in
     * central Europe in summer, -300 in New York in winter).
     */
    public static int currentTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }
}
