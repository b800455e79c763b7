/*
 * Drives the catalyst screen for the first watch on the map through its four buttons in order,
 * waiting on the shared result view after each tap. A separate test checks how the reply model
 * parses an error that has no data.
 */
package com.ralsato.ui.catalyst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.api.catalyst.models.CatalystResponse;
import com.ralsato.api.v2.AutoValueGsonFactory;
import com.ralsato.ui.settings.EditProfileActivityTest;

import org.junit.Test;

public class CatalystActivityTest extends AppTest {

    @Test
    public void theFourCatalystCallsShowTheirResults() {
        Activity map = EditProfileActivityTest.map();
        ViewGroup rows = map.findViewById(R.id.device_container);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Tapping a map row starts the dashboard, but its intent is read only for the serialized
        // "device" extra, and the catalyst screen is then launched with that extra directly.
        Intent dashboard = shadowOf(map).getNextStartedActivity();
        Activity catalyst = launch(new Intent(map, CatalystActivity.class)
                .putExtra(CatalystActivity.ARG_DEVICE, dashboard.getSerializableExtra("device")));
        TextView result = catalyst.findViewById(R.id.catalyst_result);
        catalyst.findViewById(R.id.catalyst_pass_key).performClick();
        // The pass key result must be exactly eight characters from 0-9 and A-F.
        waitFor(() -> result.getText().toString().matches("[0-9A-F]{8}"));
        catalyst.findViewById(R.id.catalyst_register).performClick();
        String registration = server.getBaseUrl() + "/catalyst/registration/" + EMAIL;
        waitFor(() -> result.getText().toString().equals(registration));
        // Register and update each also start an activity whose data string is the URL, and each
        // getNextStartedActivity call takes the next started one in order.
        assertEquals(registration, shadowOf(catalyst).getNextStartedActivity().getDataString());
        catalyst.findViewById(R.id.catalyst_details).performClick();
        waitFor(() -> result.getText().toString().equals("+37491000101"));
        catalyst.findViewById(R.id.catalyst_update).performClick();
        waitFor(() -> result.getText().toString().contains("/catalyst/confirmation/"));
        assertTrue(shadowOf(catalyst).getNextStartedActivity().getDataString().endsWith("/catalyst/confirmation/" + EMAIL));
    }

    @Test
    public void anErrorReplyWithoutDataKeepsItsErrorCode() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create();
        // The JSON has no data field, and the asserts require the parsed reply to keep errorCode 3
        // and give an empty, non-null data.
        CatalystResponse reply = gson.fromJson("{\"errorCode\":3}", CatalystResponse.class);
        assertEquals(3, reply.errorCode());
        assertTrue(reply.data().isEmpty());
    }
}
