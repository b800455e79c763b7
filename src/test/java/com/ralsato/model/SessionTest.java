/*
 * Checks Session.isExpired: a past date is expired, a far-future date is not, and text that cannot
 * be parsed counts as not expired instead of throwing.
 */
package com.ralsato.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionTest {

    @Test
    public void expiryFollowsTheDateAndToleratesUnparseableText() {
        assertTrue(new Session("t", "2000-01-01T 00:00:00Z").isExpired());
        assertFalse(new Session("t", "2999-01-01T 00:00:00Z").isExpired());
        assertFalse(new Session("t", "never").isExpired());
    }
}
