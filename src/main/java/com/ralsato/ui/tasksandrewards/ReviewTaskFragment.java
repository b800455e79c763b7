package com.ralsato.ui.tasksandrewards;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import retrofit.RetrofitError;
import retrofit.client.Response;

import com.ralsato.R;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.TodoApi;
import com.ralsato.model.Todo;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.todos.TodoReviewFragment;

/**
 * Shows one task with its reward; its buttons mark it completed or open again, or delete it.
 */
public class ReviewTaskFragment extends BaseFragment {

    /**
     * Bundle key written by newInstance and read in onCreateView.
     */
    private static final String ARG_TASK = "task";

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Inject TodoApi todoApi;

    /**
     * Read from the arguments in onCreateView. setStatus changes this object, and it is then sent
     * whole to the server.
     */
    private Todo task;

    /**
     * The hosting activity must implement this. It is cast in onCreateView, in each button
     * handler, and in FinishCallback.failure.
     */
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
        // Arguments must come from newInstance; otherwise this throws NullPointerException.
        task = (Todo) getArguments().getSerializable(ARG_TASK);
        toolbar.setTitle(task.getTitle());
        ((TextView) view.findViewById(R.id.todo_review_details)).setText(TodoReviewFragment.details(this, task));
        ((Callback) getActivity()).ready();
        return view;
    }

    @OnClick(R.id.buttonTaskCompleted)
    public void handleTaskCompletedButton() {
        // The status string COMPLETED is sent to the server as it is.
        setStatus("COMPLETED");
    }

    @OnClick(R.id.buttonTaskNotCompleted)
    public void handleTaskNotCompletedButton() {
        // OPEN puts the task back to not completed.
        setStatus("OPEN");
    }

    @OnClick(R.id.button_Delete)
    public void handleDeleteButton() {
        ((Callback) getActivity()).loading();
        // Deletes by id only and ends the same way an edit does.
        todoApi.delete(task.getId(), new FinishCallback<>());
    }

    private void setStatus(String status) {
        ((Callback) getActivity()).loading();
        // The edit sends the whole task, so the status is set on it first; after a failed request
        // the object still holds the new value.
        task.setStatus(status);
        todoApi.edit(task.getId(), task, new FinishCallback<>());
    }

    /** Closes the screen once the server has the change; a failure shows the error and stays. */
    private class FinishCallback<T> extends FilipCallback<T> {

        /**
         * Takes the activity when the request starts, while the fragment is still attached.
         */
        FinishCallback() {
            super(getActivity());
        }

        @Override
        public void success(T t, Response response) {
            // The fragment may be detached by the time the response arrives; then there is no
            // activity to close.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // Takes the host out of loading before the superclass handles the error, so the user
            // can try again.
            if (getActivity() != null) {
                ((Callback) getActivity()).ready();
            }
            super.failure(error);
        }
    }
}
