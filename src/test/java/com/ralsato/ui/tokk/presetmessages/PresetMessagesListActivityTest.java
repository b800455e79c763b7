/*
 * Tests the preset message screens for one device. A preset is added, edited and deleted through
 * the editor, and the list follows each change. A second test covers an editor whose save reply
 * arrives while it is paused. In the first test the list is built through an ActivityController
 * and paused then resumed after each editor closes, before its texts are checked.
 */
package com.ralsato.ui.tokk.presetmessages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Device;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PresetMessagesListActivityTest extends AppTest {

    @Test
    public void presetIsAddedEditedAndDeleted() {
        signIn(EMAIL, PASSWORD);
        next();
        Device device = new Device();
        device.setId(101);
        ActivityController<PresetMessagesListActivity> controller = Robolectric.buildActivity(PresetMessagesListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PresetMessagesListActivity.class).putExtra(PresetMessagesListActivity.ARG_DEVICE, device)).setup();
        Activity list = controller.get();
        ListView listView = list.findViewById(R.id.preset_messages_list);
        // Waits for an adapter to exist and be empty, so the test starts from a device with no
        // presets.
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().isEmpty());

        list.findViewById(R.id.button_add).performClick();
        save(next(), "On my way");
        // Pausing and resuming runs the list's resume path again before the new text is waited
        // for.
        controller.pause().resume();
        waitFor(() -> texts(list).contains("On my way"));

        // Row 0 is the only preset, so clicking it opens the editor filled with that preset's
        // text.
        shadowOf(listView).performItemClick(0);
        Activity edit = next();
        assertEquals("On my way", ((TextView) edit.findViewById(R.id.edPresetMessage)).getText().toString());
        save(edit, "On my way home");
        controller.pause().resume();
        waitFor(() -> texts(list).contains("On my way home"));

        shadowOf(listView).performItemClick(0);
        edit = next();
        edit.findViewById(R.id.preset_message_delete).performClick();
        waitFor(edit::isFinishing);
        assertEquals(list.getString(R.string.preset_messages_deleted), ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        waitFor(() -> listView.getAdapter().isEmpty());
    }

    @Test
    public void aSaveReplyWhilePausedStillClosesTheEditor() {
        signIn(EMAIL, PASSWORD);
        next();
        Device device = new Device();
        device.setId(101);
        // This list is launched without a controller, since only its add button is used.
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), PresetMessagesListActivity.class).putExtra(PresetMessagesListActivity.ARG_DEVICE, device));
        list.findViewById(R.id.button_add).performClick();
        // The started editor intent is read from the application's shadow, because the list's own
        // shadow is not kept here.
        ActivityController<PresetMessagesEditActivity> controller = Robolectric.buildActivity(PresetMessagesEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity edit = controller.get();
        ((TextView) edit.findViewById(R.id.edPresetMessage)).setText("On my way");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // The reply arrives while the editor is paused, e.g. behind another window.
        controller.pause();
        waitFor(() -> edit.findViewById(R.id.activity_spinner).getVisibility() == View.GONE);
        controller.resume();
        assertTrue(edit.isFinishing());
    }

    /**
     * Returns only once the editor is finishing, so the caller can pause and resume the list
     * straight away.
     */
    private static void save(Activity edit, String text) {
        ((TextView) edit.findViewById(R.id.edPresetMessage)).setText(text);
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
    }
}
