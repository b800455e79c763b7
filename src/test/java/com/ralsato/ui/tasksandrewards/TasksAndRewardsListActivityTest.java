/*
 * Runs the tasks-and-rewards flow end to end. It signs in, opens the list from the daily planner
 * and uses the add wizard to create a task with a gift reward. It then checks the list shows the
 * task and opens its review to mark it completed, confirming the status through the server's to-do
 * data. The list is held in an ActivityController so it can be paused while the wizard runs and
 * resumed before the new row is waited for.
 */
package com.ralsato.ui.tasksandrewards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsato.AppTest;
import com.ralsato.R;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


public class TasksAndRewardsListActivityTest extends AppTest {

    @Test
    public void taskWithARewardIsSavedListedAndReviewed() {
        signIn(EMAIL, PASSWORD);
        next();
        Activity planner = launch(new Intent(RuntimeEnvironment.getApplication(), DailyPlannerActivity.class));
        planner.findViewById(R.id.daily_planner_tasks).performClick();
        // The list is built from the intent the planner started, not through launch, so the test
        // keeps the controller and can pause and resume the list later.
        ActivityController<TasksAndRewardsListActivity> list = Robolectric.buildActivity(TasksAndRewardsListActivity.class, shadowOf(planner).getNextStartedActivity()).setup();
        ListView rows = list.get().findViewById(R.id.tasks_list);
        waitFor(() -> texts(list.get()).contains(list.get().getString(R.string.tasks_and_rewards_enter_first_task)));

        list.get().findViewById(R.id.button_add).performClick();
        // Pausing mirrors the list going behind the wizard, and the later resume brings it back to
        // the foreground.
        list.pause();
        AddTaskAndRewardActivity wizard = (AddTaskAndRewardActivity) launch(shadowOf(list.get()).getNextStartedActivity());
        ((TextView) wizard.findViewById(R.id.Edit_Task_Name_Description)).setText("Clean room");
        wizard.findViewById(R.id.Task_Icon_2).performClick();
        // Next is clicked twice, moving the wizard two steps on before the completion icon and
        // reward controls are used.
        clickText(wizard, R.string.reg_next);
        clickText(wizard, R.string.reg_next);
        wizard.findViewById(R.id.Task_Completion_Icon_1).performClick();
        wizard.findViewById(R.id.Switch_Reward).performClick();
        wizard.findViewById(R.id.Task_Reward_Icon_4).performClick();
        ((TextView) wizard.findViewById(R.id.Edit_Task_Special_Gift)).setText("Cinema");
        clickText(wizard, R.string.reg_next);
        // The summary step fills in the device's name after it opens, so the test waits for that
        // name before checking the gift text.
        waitFor(() -> texts(wizard).contains("Lilit"));
        assertTrue(texts(wizard).contains("Cinema"));
        clickText(wizard, R.string.reg_save);
        waitFor(wizard::isFinishing);
        list.resume();
        String reward = list.get().getString(R.string.tasks_and_rewards_reward_label, list.get().getString(R.string.tasks_and_rewards_reward_gift));
        // The expected reward text is built from the label string filled with the gift-type
        // string, not from the typed gift name, and two rows must be present.
        waitFor(() -> rows.getCount() == 2 && texts(list.get()).contains(reward));
        assertTrue(texts(list.get()).contains("Clean room"));

        // The first row is clicked, and the following lines expect it to be the new task.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity review = launch(shadowOf(list.get()).getNextStartedActivity());
        assertTrue(review instanceof ReviewTaskActivity);
        assertTrue(texts(review).contains("Clean room"));
        assertTrue(((TextView) review.findViewById(R.id.todo_review_details)).getText().toString().contains("Reward: Cinema"));
        review.findViewById(R.id.buttonTaskCompleted).performClick();
        waitFor(review::isFinishing);
        // The review only finishes after the click, so the server's to-do data is read to show
        // that the completed status was sent.
        assertTrue(get("/v2/todo").contains("\"Status\":\"COMPLETED\""));
    }
}
