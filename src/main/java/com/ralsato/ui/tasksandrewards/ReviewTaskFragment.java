package com.ralsato.ui.tasksandrewards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.R;
import com.ralsato.model.Todo;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.todos.TodoReviewFragment;

/**
 * Shows one task with its reward. Every button just closes the screen.
 */
public class ReviewTaskFragment extends BaseFragment {

    private static final String ARG_TASK = "task";

    @BindView(R.id.toolbar) Toolbar toolbar;

    public interface Callback {
        void loading();

        void ready();
    }

    public static Fragment newInstance(Todo task) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        Fragment fragment = new ReviewTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_review_task, container, false);
        ButterKnife.bind(this, view);
        Todo task = (Todo) getArguments().getSerializable(ARG_TASK);
        toolbar.setTitle(task.getTitle());
        ((TextView) view.findViewById(R.id.todo_review_details)).setText(TodoReviewFragment.details(this, task));
        ((Callback) getActivity()).ready();
        return view;
    }

    @OnClick(R.id.buttonTaskCompleted)
    public void handleTaskCompletedButton() {
        getActivity().finish();
    }

    @OnClick(R.id.buttonTaskNotCompleted)
    public void handleTaskNotCompletedButton() {
        getActivity().finish();
    }

    @OnClick(R.id.button_Delete)
    public void handleDeleteButton() {
        getActivity().finish();
    }
}
