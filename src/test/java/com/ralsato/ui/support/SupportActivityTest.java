/*
 * Checks that the support screen can be reached from the map's drawer and from the map's contact
 * button. It also checks that its email entry starts a send-to mail intent.
 */
package com.ralsato.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.settings.EditProfileActivityTest;

import org.junit.Test;

public class SupportActivityTest extends AppTest {

    @Test
    public void drawerAndStatusCardOpenSupportWhichWritesToSupport() {
        Activity map = EditProfileActivityTest.map();
        Activity support = EditProfileActivityTest.fromDrawer(map, R.id.navigation_item_support);
        assertTrue(texts(support).contains(support.getString(R.string.support_info)));
        support.findViewById(R.id.support_email).performClick();
        // The mail intent is read from the support activity's own shadow, because the click is
        // made on that activity.
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        // The map activity from the first step is still usable, so its contact button is clicked
        // directly without reopening it.
        map.findViewById(R.id.contact_button).performClick();
        assertTrue(next() instanceof SupportActivity);
    }
}
