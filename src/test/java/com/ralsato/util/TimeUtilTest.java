/*
 * Checks that TimeUtil reports the default zone's offset in minutes, positive east of UTC, and
 * restores the original default zone after each test.
 */
package com.ralsato.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class TimeUtilTest {

    /**
     * Captured when the test instance is built, before the test changes the default.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void offsetIsInMinutesEastOfUtc() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // 5 hours 30 minutes is 5×60+30 = 330 minutes; minus 3 hours gives -180.
        assertEquals(330, TimeUtil.currentTimeZoneOffset());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:00"));
        assertEquals(-180, TimeUtil.currentTimeZoneOffset());
    }
}
