/*
 * Walks through a password change started from My account. Mismatched entries are refused with an
 * error toast and the screen stays open. Matching entries save, finish the screen with the updated
 * toast, and the new password must then sign in to the map.
 */
package com.ralsato.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.map.MapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTest {

    @Test
    public void newPasswordIsSavedAndThenSignsIn() {
        Activity edit = EditProfileActivityTest.fromDrawer(EditProfileActivityTest.map(), R.id.navigation_item_my_account);
        waitFor(() -> edit.findViewById(R.id.change_password) != null);
        edit.findViewById(R.id.change_password).performClick();
        Activity change = next();
        ((TextView) change.findViewById(R.id.password)).setText("NewSecret1!");
        ((TextView) change.findViewById(R.id.confirm_password)).setText("NewSecret2!");
        shadowOf(change).clickMenuItem(R.id.action_save);
        assertEquals(change.getString(R.string.reset_password_error), ShadowToast.getTextOfLatestToast());
        // The refusal leaves the screen open, so the same screen can be corrected and saved again.
        assertFalse(change.isFinishing());
        ((TextView) change.findViewById(R.id.confirm_password)).setText("NewSecret1!");
        shadowOf(change).clickMenuItem(R.id.action_save);
        // The matching save does not finish the screen within the click, hence the wait.
        waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.password_updated_tost), ShadowToast.getTextOfLatestToast());
        // Signing in again with only the new password proves that the server stored it.
        signIn(EMAIL, "NewSecret1!");
        assertTrue(next() instanceof MapActivity);
    }
}
