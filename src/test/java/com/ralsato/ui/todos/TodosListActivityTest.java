/*
 * Covers the to-do list. A to-do is added through the add screen's fragment with one device switch
 * turned on. Another to-do is posted straight to the server, and both must appear in the list.
 * That second entry is then edited, and the first is opened in the review screen. The list is kept
 * in an ActivityController and paused around each child screen, then resumed before its rows are
 * checked.
 */
package com.ralsato.ui.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Todo;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class TodosListActivityTest extends AppTest {

    @Test
    public void savedTodoComesBackInTheListAndOpensInTheReview() {
        signIn(EMAIL, PASSWORD);
        next();
        Activity planner = launch(new Intent(RuntimeEnvironment.getApplication(), DailyPlannerActivity.class));
        planner.findViewById(R.id.daily_planner_todos).performClick();
        ActivityController<TodosListActivity> list = Robolectric.buildActivity(TodosListActivity.class, shadowOf(planner).getNextStartedActivity()).setup();
        ListView rows = list.get().findViewById(R.id.todos_list);
        waitFor(() -> texts(list.get()).contains(list.get().getString(R.string.enter_first_todo)));

        list.get().findViewById(R.id.button_add).performClick();
        list.pause();
        Activity add = launch(shadowOf(list.get()).getNextStartedActivity());
        AddTodoFragment fragment = (AddTodoFragment) add.getFragmentManager().findFragmentById(R.id.fragment_container);
        // The switch tagged 101 is created after the fragment shows, so the test waits until it
        // can be found before turning it on.
        waitFor(() -> fragment.linearLayoutTodo.findViewWithTag(101) != null);
        fragment.taskName.setText("Brush teeth");
        ((Switch) fragment.linearLayoutTodo.findViewWithTag(101)).setChecked(true);
        shadowOf(add).clickMenuItem(R.id.action_save);
        waitFor(add::isFinishing);
        // This to-do is posted while the list is paused, so the resume must bring in both the
        // app-made entry and the server-made one.
        post("/v2/todo?deviceId=102", "{\"Title\":\"Feed the cat\",\"StartTime\":\"05:55\"}");
        list.resume();
        // The test waits for both the row count and the hidden loading mask, so texts are read
        // only once loading has ended.
        waitFor(() -> rows.getCount() == 2 && list.get().findViewById(R.id.loading_mask).getVisibility() == View.GONE);
        assertTrue(texts(list.get()).containsAll(Arrays.asList("Brush teeth", "Aram", "Feed the cat", "Lilit")));

        // Position 1 holds the posted to-do; no row view is passed, so the click relies on being
        // handled from the position.
        rows.performItemClick(null, 1, 0);
        list.pause();
        Activity edit = launch(shadowOf(list.get()).getNextStartedActivity());
        ((AddTodoFragment) edit.getFragmentManager().findFragmentById(R.id.fragment_container)).taskName.setText("Feed the dog");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        waitFor(edit::isFinishing);
        // Only the title was changed in the editor, so the start time from the direct post must
        // survive the save.
        assertTrue(get("/v2/todo").contains("\"Title\":\"Feed the dog\",\"StartTime\":\"05:55\""));

        // Row 0 is still the to-do made in the app, and that same row object is handed to the
        // review.
        assertEquals("Brush teeth", ((Todo) rows.getItemAtPosition(0)).getTitle());
        Device aram = new Device();
        aram.setFirstName("Aram");
        // The review gets a device with only a first name set. The details must still end with the
        // open status and show no literal null from unset fields.
        Activity review = launch(new Intent(RuntimeEnvironment.getApplication(), TodoReviewActivity.class)
                .putExtra("Device", aram).putExtra("Todo", (Todo) rows.getItemAtPosition(0)));
        assertTrue(texts(review).contains("Aram"));
        String details = ((TextView) review.findViewById(R.id.todo_review_details)).getText().toString();
        assertTrue(details.endsWith("Status: OPEN") && !details.contains("null"));
    }
}
