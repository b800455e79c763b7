/*
 * Checks the call history screen opened from a child's dashboard. The list loads one call naming
 * Anna. Tapping it shows the call-requested toast and leaves a "call +37491000001" message in the
 * server outbox for watch 101.
 */
package com.ralsato.ui.calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.profile.ChildProfileActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CallLogActivityTest extends AppTest {

    @Test
    public void footerOpensTheCallsAndTappingOneAsksTheWatchToCallBack() {
        ChildProfileActivityTest.dashboard(EMAIL, 0).findViewById(R.id.child_call_history).performClick();
        Activity log = next();
        ListView calls = log.findViewById(R.id.call_log_list);
        // The list fills asynchronously, so the test polls until exactly one row is present before
        // reading it.
        waitFor(() -> calls.getCount() == 1);
        assertTrue(texts(log).contains("Anna"));
        calls.performItemClick(calls.getChildAt(0), 0, 0);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(log.getString(R.string.call_log_call_requested), ShadowToast.getTextOfLatestToast());
        assertEquals("call +37491000001", server.lastOutbox("101").subject);
    }
}
