/*
 * Hosts the task list fragment and answers its add and edit callbacks by starting
 * AddTaskAndRewardActivity, with no extras for add.
 */
package com.ralsato.ui.tasksandrewards;

import android.app.Fragment;
import android.content.Intent;

import com.ralsato.model.Todo;
import com.ralsato.ui.SingleFragmentActivity;

public class TasksAndRewardsListActivity extends SingleFragmentActivity implements TasksAndRewardsListFragment.Callback
{

    @Override
    protected Fragment createFragment() {
        return TasksAndRewardsListFragment.newInstance();
    }

    @Override
    public void add()
    {
        startActivity(new Intent(this, AddTaskAndRewardActivity.class));
    }

    @Override
    public void edit(Todo theTodo)
    {
        Intent editIntent = new Intent(this, AddTaskAndRewardActivity.class);
        editIntent.putExtra("task", theTodo);

        startActivity(editIntent);
    }
}
