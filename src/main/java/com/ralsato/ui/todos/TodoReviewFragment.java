package com.ralsato.ui.todos;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.model.Todo;
import com.ralsato.ui.BaseFragment;

/**
 * Shows one todo of a device: its title, date, time, reward and status.
 */
public class TodoReviewFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreateView.
     */
    private static final String ARG_DEVICE = "Device";
    private static final String ARG_TODO = "Todo";

    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Both objects are stored as Serializable arguments, so they are still there when the fragment
     * is recreated.
     */
    public static Fragment newInstance(Device device, Todo todo) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        args.putSerializable(ARG_TODO, todo);
        Fragment fragment = new TodoReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_todo_review, container, false);
        ButterKnife.bind(this, view);
        // Both arguments must be present; a fragment not built by newInstance fails on these
        // reads.
        Device device = (Device) getArguments().getSerializable(ARG_DEVICE);
        Todo todo = (Todo) getArguments().getSerializable(ARG_TODO);
        toolbar.setTitle(todo.getTitle());
        // Posted: Calligraphy puts back the inflated subtitle on the first layout.
        toolbar.post(() -> toolbar.setSubtitle(device.getFirstName()));
        ((TextView) view.findViewById(R.id.todo_review_details)).setText(details(this, todo));
        // ButterKnife.bind above ran before the toolbar was used, as the toolbar field is null
        // until then.
        return view;
    }

    /**
     * The todo's date, start time, reward message and status as one text.
     */
    public static String details(Fragment fragment, Todo todo) {
        String reward = todo.getReward() == null ? "" : todo.getReward().getMessage();
        String date = todo.getActionDate() == null ? "" : todo.getActionDate();
        return fragment.getString(R.string.todo_review_details, date, todo.getStartTime(), reward, todo.getStatus());
    }
}
