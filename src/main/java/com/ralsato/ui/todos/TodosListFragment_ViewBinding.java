package com.ralsato.ui.todos;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class TodosListFragment_ViewBinding implements Unbinder {
  private TodosListFragment target;

  private View view7f090332;

  private View view7f0900e5;

  public TodosListFragment_ViewBinding(final TodosListFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.todos_list, "field 'listViewTodos' and method 'editTodo'");
    target.listViewTodos = Utils.castView(view, R.id.todos_list, "field 'listViewTodos'", ListView.class);
    view7f090332 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.editTodo(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'handleAdd'");
    view7f0900e5 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap calls handleAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleAdd(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TodosListFragment target = this.target;
    // Unbind runs once; it nulls the fields and removes both listeners so the views no longer
    // reach the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listViewTodos = null;

    ((AdapterView<?>) view7f090332).setOnItemClickListener(null);
    view7f090332 = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
