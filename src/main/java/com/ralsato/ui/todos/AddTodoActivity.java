package com.ralsato.ui.todos;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.model.Todo;
import com.ralsato.ui.SingleFragmentActivity;

import retrofit.RetrofitError;

/**
 * Hosts AddTodoFragment and implements its Callback, which the fragment requires of its activity.
 */
public class AddTodoActivity extends SingleFragmentActivity implements AddTodoFragment.Callback {

    public static final String ARG_TODO = "todo";

    @Override
    protected Fragment createFragment() {
        Todo mTodo = getIntent().hasExtra(ARG_TODO)
                ? (Todo) getIntent().getSerializableExtra(ARG_TODO) : new Todo();
        return AddTodoFragment.newInstance(mTodo);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    @Override
    public void onSaveStart(Todo todo) {

    }

    @Override
    public void onSaveComplete(Todo todo) {
        // A completed save closes the screen.
        finish();
    }

    @Override
    public void onSaveFailure(Todo todo, RetrofitError error) {
        // Save errors go to FilipResponseCallback's failure handling instead of being shown here.
        FilipResponseCallback.newInstance(this).failure(error);
    }

    @Override
    public void onDeleteSuccess(Todo todo) {
        finish();
    }

    @Override
    public void onDeleteFailure(Todo todo) {
        Toast.makeText(this,getString(R.string.todo_delete_failed), Toast.LENGTH_SHORT).show();
    }
}
