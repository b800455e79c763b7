package com.ralsato.ui.todos;

import android.app.Fragment;
import android.os.Bundle;

import com.ralsato.model.Device;
import com.ralsato.model.Todo;
import com.ralsato.ui.SingleFragmentActivity;

public class TodoReviewActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        // A missing extra gives null, which is passed on to newInstance as is.
        Device device = (Device) getIntent().getSerializableExtra("Device");
        Todo todo = (Todo) getIntent().getSerializableExtra("Todo");
        return TodoReviewFragment.newInstance(device, todo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
