package com.ralsato.ui.todos;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.ralsato.R;
import com.ralsato.model.Todo;
import com.ralsato.ui.SingleFragmentActivity;

public class TodosListActivity extends SingleFragmentActivity
        implements TodosListFragment.Callback {

    @Override
    protected Fragment createFragment() {
        return TodosListFragment.newInstance();
    }

    @Override
    public void addTodo() {
        startActivity(new Intent(this, AddTodoActivity.class));
    }

    @Override
    public void editTodo(Todo todo) {
        Intent intent = new Intent(this, AddTodoActivity.class);
        intent.putExtra("todo", todo);
        startActivity(intent);
    }

	@Override
	public void loading() {
        // Both views come from the layout returned by getLayoutId: loading hides the content and
        // shows the mask, and ready reverses it.
        View maskView = findViewById(R.id.loading_mask);
        View contentView = findViewById(R.id.fragment_container);
        maskView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
	}

	@Override
	public void ready() {
        View maskView = findViewById(R.id.loading_mask);
        View contentView = findViewById(R.id.fragment_container);
        maskView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_async_fragment;
    }
}
