/*
 * Connects AlarmListFragment's toolbar and list view from an inflated layout and routes list item
 * clicks to editAlarm and the add button to onAddButtonClicked. unbind clears the fields and
 * detaches both listeners. Calling it again throws.
 */
package com.ralsato.ui.alarms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class AlarmListFragment_ViewBinding implements Unbinder {
  private AlarmListFragment target;

  /**
   * Kept only so unbind can remove the item-click listener.
   */
  private View alarmListClickView;

  private View addButtonView;

  public AlarmListFragment_ViewBinding(final AlarmListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the listView field and its item-click listener.
    view = Utils.findRequiredView(source, R.id.alarm_list, "field 'listView' and method 'editAlarm'");
    target.listView = Utils.castView(view, R.id.alarm_list, "field 'listView'", ListView.class);
    alarmListClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View clicked, int position, long id) {
        // The clicked row's position is passed on unchanged.
        target.editAlarm(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'onAddButtonClicked'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmListFragment target = this.target;
    // Nulling the target first makes any repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then the listeners are detached, so the views no longer call the
    // fragment.
    target.toolbar = null;
    target.listView = null;

    ((AdapterView<?>) alarmListClickView).setOnItemClickListener(null);
    alarmListClickView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
