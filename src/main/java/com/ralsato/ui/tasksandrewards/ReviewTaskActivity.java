package com.ralsato.ui.tasksandrewards;

import android.app.Fragment;
import android.view.View;

import com.ralsato.R;
import com.ralsato.model.Todo;
import com.ralsato.ui.SingleFragmentActivity;

public class ReviewTaskActivity extends SingleFragmentActivity
        implements ReviewTaskFragment.Callback {

    public static String ARG_TASK = "task";

    @Override
    protected Fragment createFragment()
    {
        // A missing extra gives null, which is passed to the fragment unchanged.
        Todo theTodo = (Todo) getIntent().getSerializableExtra( ARG_TASK);
        return ReviewTaskFragment.newInstance(theTodo);
    }

    @Override
    public void loading() {
        // Mask shown and container GONE; ready reverses both.
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);

        loadingMask.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    @Override
    public void ready() {
        View loadingMask = findViewById(R.id.loading_mask);
        View fragmentContainer = findViewById(R.id.fragment_container);

        loadingMask.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_task_fragment;
    }
}
