/*
 * Checks how FilipCallback splits results: success goes only to the subclass's override and shows
 * no toast, while failures toast their message, whether from a Retrofit HTTP error body or from
 * any other exception. FilipResponseCallback is checked the same way.
 */
package com.ralsato.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import retrofit.client.Response;

/**
 * A plain Application keeps the app's own application class and its startup out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilipCallbackTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-slot array so the anonymous subclass can record what success received.
     */
    private final String[] got = new String[1];

    @Test
    public void successGoesToTheCallerAndShowsNothing() {
        new FilipCallback<String>(context) {
            @Override
            public void success(String s, Response response) {
                got[0] = s;
            }
        }.success("ok", null);
        assertEquals("ok", got[0]);
        // Null means no toast has been shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureShowsTheServerErrors() {
        new FilipCallback<String>(context) {
        }.failure(FilipErrorListTest.httpError(400, "[{\"Message\":\"Email taken\"}]"));
        assertEquals("Email taken", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rxFailureShowsItsMessage() {
        new FilipCallback<String>(context) {
        }.failure(new RuntimeException("timeout"));
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void responseCallbackSplitsTheSameWay() {
        // A null body and response on success must not cause a toast.
        FilipResponseCallback.newInstance(context).success(null, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        FilipResponseCallback.newInstance(context).failure(FilipErrorListTest.httpError(500, "[{\"Message\":\"Device offline\"}]"));
        assertEquals("Device offline", ShadowToast.getTextOfLatestToast());
    }
}
