/*
 * Exercises school modes through their screens. The first test starts from the daily planner: it
 * adds a mode, names it in the prompt dialog, picks Monday, saves, and then reopens the mode and
 * deletes it. The list is built from the planner's recorded intent and kept as a controller. It is
 * paused while the edit screen runs and resumed afterwards, when its rows are checked. The second
 * test edits a blank Alarm directly. It checks that a pause and resume leave exactly two rows and
 * keep a switch's state.
 */
package com.ralsato.ui.schoolmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Alarm;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SchoolModeListActivityTest extends AppTest {

    @Test
    public void schoolModeIsAddedFromThePlannerListedAndDeleted() {
        signIn(EMAIL, PASSWORD);
        // The activity started by signing in is taken but not used, and the planner is launched
        // directly.
        next();
        Activity planner = launch(new Intent(RuntimeEnvironment.getApplication(), DailyPlannerActivity.class));
        planner.findViewById(R.id.daily_planner_school_mode).performClick();
        ActivityController<SchoolModeListActivity> list = Robolectric.buildActivity(SchoolModeListActivity.class, shadowOf(planner).getNextStartedActivity()).setup();
        // rows is read once and reused after pause and resume, so these checks rely on the list
        // keeping the same ListView.
        ListView rows = list.get().findViewById(R.id.school_mode_list);
        // The text under school_modes_enter_first_task is the signal that the empty list has
        // loaded.
        waitFor(() -> texts(list.get()).contains(list.get().getString(R.string.school_modes_enter_first_task)));

        list.get().findViewById(R.id.button_add).performClick();
        list.pause();
        Activity edit = launch(shadowOf(list.get()).getNextStartedActivity());
        // Opening the edit screen shows a prompt for the name, which is the latest dialog.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText("Math");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SchoolModeFragment fragment = (SchoolModeFragment) edit.getFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits for the device rows and for the typed name to reach the name field.
        waitFor(() -> fragment.deviceContainer.getChildCount() > 0 && fragment.textSchoolModeName.length() > 0);
        edit.findViewById(R.id.btn_monday).performClick();
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        list.resume();
        waitFor(() -> texts(list.get()).contains("Math"));
        // The saved mode must be the only row, and enabled.
        assertEquals(1, rows.getCount());
        assertTrue(((Alarm) rows.getItemAtPosition(0)).isEnabled());

        // Clicking the row with its real child view reopens the saved mode, and its name field
        // must show "Math".
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        list.pause();
        Activity again = launch(shadowOf(list.get()).getNextStartedActivity());
        assertEquals("Math", ((EditText) again.findViewById(R.id.school_mode_name)).getText().toString());
        again.findViewById(R.id.school_mode_delete).performClick();
        waitFor(again::isFinishing);
        list.resume();
        // After the delete, the list must be empty again.
        waitFor(() -> rows.getCount() == 0);
    }

    @Test
    public void resumedEditScreenKeepsOneRowPerWatchAndItsSwitch() {
        signIn(EMAIL, PASSWORD);
        next();
        // A blank Alarm is passed in as the mode, so no list activity is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolModeEditActivity.class).putExtra(SchoolModeEditActivity.EXTRA_SCHOOL_MODE, new Alarm());
        ActivityController<SchoolModeEditActivity> edit = Robolectric.buildActivity(SchoolModeEditActivity.class, intent).setup();
        LinearLayout rows = ((SchoolModeFragment) edit.get().getFragmentManager().findFragmentById(R.id.fragment_container)).deviceContainer;
        waitFor(() -> rows.getChildCount() > 0);
        // Keeps the original first row so that the wait can detect a rebuild, either by the old
        // view detaching or by extra rows appearing.
        View first = rows.getChildAt(0);
        ((Switch) rows.findViewWithTag(102)).setChecked(false);
        edit.pause().resume();
        // The wait ends on either condition, and the next assertion then demands exactly two rows,
        // so rows added again on resume would fail it.
        waitFor(() -> first.getParent() == null || rows.getChildCount() > 2);
        assertEquals(2, rows.getChildCount());
        // The switch tagged 102 was turned off before the pause and must still be off after the
        // rebuild.
        assertFalse(((Switch) rows.findViewWithTag(102)).isChecked());
    }
}
