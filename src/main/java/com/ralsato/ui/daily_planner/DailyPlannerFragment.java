/*
 * The fragment sets up the toolbar with Up and a title, then wires three views to start one screen
 * each. It loads no data and keeps no state.
 */
package com.ralsato.ui.daily_planner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsato.R;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.schoolmode.SchoolModeListActivity;
import com.ralsato.ui.tasksandrewards.TasksAndRewardsListActivity;
import com.ralsato.ui.todos.TodosListActivity;

/**
 * Hub of the planning screens: school mode, todos, tasks and rewards.
 */
public class DailyPlannerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_planner, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.daily_planner_title);
        open(view, R.id.daily_planner_school_mode, SchoolModeListActivity.class);
        open(view, R.id.daily_planner_todos, TodosListActivity.class);
        open(view, R.id.daily_planner_tasks, TasksAndRewardsListActivity.class);
        return view;
    }

    private void open(View view, int id, Class<?> screen) {
        view.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getActivity(), screen)));
    }
}
