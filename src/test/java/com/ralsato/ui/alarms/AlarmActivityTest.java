/*
 * Exercises the alarm list and its edit screen for the first watch. openList signs in and reaches
 * the list through the dashboard. open starts the edit screen from the add button or from a row
 * and pauses the list, and done waits for the edit screen to finish and then resumes the list so
 * that it reloads. Extra alarms are posted straight to the backend to reach the list's limit.
 */
package com.ralsato.ui.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Alarm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


public class AlarmActivityTest extends AppTest {

    /**
     * Kept so the tests can pause and resume the list as the edit screen comes and goes.
     */
    private ActivityController<AlarmActivity> list;

    /** Opens the alarms from the first watch's dashboard footer, once its first, empty list has come. */
    private ListView openList() {
        signIn(EMAIL, PASSWORD);
        ViewGroup rows = next().findViewById(R.id.device_container);
        // The device rows fill in only after the network answers.
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Activity dashboard = next();
        dashboard.findViewById(R.id.child_alarm).performClick();
        // Unlike launch(), this keeps the controller, so the list can be paused and resumed later.
        list = Robolectric.buildActivity(AlarmActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        // The empty-list message marks the end of the first load, since the seed has no alarms.
        waitFor(() -> texts(list.get()).contains(list.get().getString(R.string.alarms_no_alarm_message)));
        return list.get().findViewById(R.id.alarm_list);
    }

    /** Opens the edit screen (add button, or row) with its device rows shown, pausing the list. */
    private AlarmFragment open(int row) {
        ListView rows = list.get().findViewById(R.id.alarm_list);
        // A negative row stands for a new alarm, opened through the add button.
        if (row < 0) {
            list.get().findViewById(R.id.button_add).performClick();
        } else {
            rows.performItemClick(rows.getChildAt(row), row, row);
        }
        // Pausing the list matches it leaving the screen while the edit screen is on top.
        list.pause();
        Activity screen = launch(shadowOf(list.get()).getNextStartedActivity());
        AlarmFragment fragment = (AlarmFragment) screen.getFragmentManager().findFragmentById(R.id.fragment_container);
        // The device switches appear once the devices load; the tests toggle them by tag.
        waitFor(() -> fragment.deviceContainer.getChildCount() > 0);
        return fragment;
    }

    private void done(AlarmFragment fragment) {
        // The edit screen finishes after saving or deleting, and only then is the list resumed so
        // it reloads.
        waitFor(() -> fragment.getActivity().isFinishing());
        list.resume();
    }

    @Test
    public void alarmIsAddedEditedAndDeleted() {
        ListView rows = openList();
        AlarmFragment fragment = open(-1);
        // Picking Monday is all a new alarm needs; with every device switch left on, its row names
        // both watches.
        fragment.getActivity().findViewById(R.id.btn_monday).performClick();
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        done(fragment);
        waitFor(() -> texts(list.get()).contains("Wake up"));
        assertTrue(texts(list.get()).contains("Aram, Lilit"));
        assertTrue(((Alarm) rows.getItemAtPosition(0)).isEnabled());

        fragment = open(0);
        ((Spinner) fragment.getActivity().findViewById(R.id.alarm_type)).setSelection(3);
        ((Switch) fragment.deviceContainer.findViewWithTag(102)).setChecked(false);
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        done(fragment);
        waitFor(() -> texts(list.get()).contains("Bedtime") && !texts(list.get()).contains("Wake up"));

        // A save without changes, followed by reading /alarm/list, checks that the device removed
        // before stays off on the server.
        fragment = open(0);
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        done(fragment);
        assertFalse(get("/alarm/list").contains("Lilit"));

        fragment = open(0);
        // Deleting closes the screen and leaves the list empty.
        fragment.btnDelete.performClick();
        done(fragment);
        waitFor(() -> rows.getCount() == 0);
    }

    @Test
    public void addAtTheLimitShowsTheMessage() throws Exception {
        ListView rows = openList();
        // Ten alarms posted directly reach the limit that the add button checks.
        for (int i = 0; i < 10; i++) {
            assertEquals(200, post("/alarm/add", "{\"Type\":0,\"Devices\":[101]}"));
        }
        // Pausing and resuming makes the list reload and pick up the posted alarms.
        list.pause().resume();
        waitFor(() -> rows.getCount() == 10);
        list.get().findViewById(R.id.button_add).performClick();
        // At the limit the add button shows the toast at once, with no server round trip.
        assertEquals(list.get().getString(R.string.alarms_message_max_reached), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A failed save must keep the switch states, so that a later retry sends a device switched
     * back on in between.
     */
    @Test
    public void deviceSwitchedOnAfterAFailedSaveIsSavedToo() {
        openList();
        AlarmFragment fragment = open(-1);
        ((Switch) fragment.deviceContainer.findViewWithTag(102)).setChecked(false);
        // Ten more alarms put the account at the limit, so the next save fails.
        for (int i = 0; i < 10; i++) {
            assertEquals(200, post("/alarm/add", "{\"Type\":0,\"Devices\":[101]}"));
        }
        fragment.getActivity().findViewById(R.id.btn_monday).performClick();
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        waitFor(() -> fragment.getString(R.string.save_failed, "alarm").equals(ShadowToast.getTextOfLatestToast()));
        ((Switch) fragment.deviceContainer.findViewWithTag(102)).setChecked(true);
        for (int i = 0; i < 10; i++) {
            // The greedy pattern keeps the last Id in the list text, so each call deletes the
            // newest alarm, and ten calls remove the posted ones.
            assertEquals(200, post("/alarm/delete?alarmId=" + get("/alarm/list").replaceAll("(?s).*\"Id\":(\\d+).*", "$1"), ""));
        }
        shadowOf(fragment.getActivity()).clickMenuItem(R.id.action_save);
        done(fragment);
        String stored = get("/alarm/list");
        // The alarm just saved is deleted again the same way, and the test then checks that the
        // stored text named the switched-on watch.
        assertEquals(200, post("/alarm/delete?alarmId=" + stored.replaceAll("(?s).*\"Id\":(\\d+).*", "$1"), ""));
        assertTrue(stored.contains("Lilit"));
    }
}
