/*
 * Tests creating, renaming and deleting a chat group. Each test opens the chats, goes to the group
 * screen and returns. Because the group screen was started for a result, close waits for it to
 * finish and delivers its result code to the chats activity. editGroup must be given the chats
 * activity that createGroup returned, so the group row is already listed there.
 */
package com.ralsato.ui.tokk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TokkGroupActivityTest extends AppTest {

    /** Waits for the group screen to close and hands its result back to the chats, as the host does. */
    static void close(Activity tokk, Activity group) {
        waitFor(group::isFinishing);
        // The request intent comes from the chats' shadow so the result matches that start; the
        // data is null, so only the result code reaches the chats.
        shadowOf(tokk).receiveResult(shadowOf(tokk).getNextStartedActivityForResult().intent, shadowOf(group).getResultCode(), null);
    }

    static Activity createGroup(String name) {
        Activity tokk = TokkActivityTest.openTokk();
        tokk.findViewById(R.id.tokk_create_fab).performClick();
        Activity group = next();
        // One contact row is tapped to pick it as a member before the name is typed and saved.
        TokkActivityTest.tapRow(group, "Aram Petrosyan", R.id.thread_root);
        ((TextView) group.findViewById(R.id.tokk_group_name_et)).setText(name);
        group.findViewById(R.id.tokk_create_group_iv).performClick();
        close(tokk, group);
        return tokk;
    }

    static Activity editGroup(Activity tokk, String name) {
        TokkActivityTest.tapRow(tokk, name, R.id.edit_group_iv);
        Activity group = next();
        // Waiting for the stored name in the field shows the editor opened for the right group and
        // finished loading it.
        waitFor(() -> name.equals(((TextView) group.findViewById(R.id.tokk_group_name_et)).getText().toString()));
        return group;
    }

    @Test
    public void newGroupIsSavedAndListed() {
        Activity tokk = createGroup("Family");
        waitFor(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()) && texts(tokk).contains("Family"));
    }

    @Test
    public void renamedGroupIsListedUnderItsNewName() {
        Activity tokk = createGroup("Weekend");
        Activity group = editGroup(tokk, "Weekend");
        ((TextView) group.findViewById(R.id.tokk_group_name_et)).setText("Weekend trips");
        group.findViewById(R.id.tokk_create_group_iv).performClick();
        close(tokk, group);
        // The old name must be gone even though it begins the new one, so this check depends on
        // texts matching whole view texts rather than substrings.
        waitFor(() -> texts(tokk).contains("Weekend trips") && !texts(tokk).contains("Weekend"));
    }

    @Test
    public void deletedGroupLeavesTheList() {
        Activity tokk = createGroup("Old friends");
        Activity group = editGroup(tokk, "Old friends");
        group.findViewById(R.id.tokk_delete_group_iv).performClick();
        close(tokk, group);
        // The deleted toast is compared with the app's string resource, whereas the create test
        // compares against a literal.
        waitFor(() -> tokk.getString(R.string.deleted).equals(ShadowToast.getTextOfLatestToast()) && !texts(tokk).contains("Old friends"));
    }
}
