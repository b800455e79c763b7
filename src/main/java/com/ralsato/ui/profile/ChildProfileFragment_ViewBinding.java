/*
 * Connects ChildProfileFragment's @BindView fields and @OnClick handlers to its inflated layout.
 * The constructor looks up each view by id and assigns it to the matching fragment field. The
 * three footer tiles are also wired to onChildAlarmClick, onChildCallClick and onChildLocClick.
 * unbind clears those fields and listeners again.
 */
package com.ralsato.ui.profile;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ChildProfileFragment_ViewBinding implements Unbinder {
  private ChildProfileFragment target;

  private View alarmBtnView;
  private View callHistoryBtnView;
  private View locHistoryBtnView;

  public ChildProfileFragment_ViewBinding(final ChildProfileFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.layoutProgressIndicator = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'layoutProgressIndicator'", RelativeLayout.class);
    target.actionItems = Utils.findRequiredViewAsType(source, R.id.action_items, "field 'actionItems'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ChildProfileFooter = Utils.findRequiredView(source, R.id.chile_profile_footer, "field 'ChildProfileFooter'");
    view = Utils.findRequiredView(source, R.id.child_alarm, "field 'alarmBtn' and method 'onChildAlarmClick'");
    target.alarmBtn = view;
    // Each view is kept separately here so unbind can still remove its listener after the fragment
    // fields are nulled.
    alarmBtnView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one double tap does
    // not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildAlarmClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_call_history, "field 'callHistoryBtn' and method 'onChildCallClick'");
    target.callHistoryBtn = view;
    callHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildCallClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_loc_history, "field 'locHistoryBtn' and method 'onChildLocClick'");
    target.locHistoryBtn = view;
    locHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChildLocClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChildProfileFragment target = this.target;
    // A second unbind throws. Clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutProgressIndicator = null;
    target.actionItems = null;
    target.toolbar = null;
    target.ChildProfileFooter = null;
    target.alarmBtn = null;
    target.callHistoryBtn = null;
    target.locHistoryBtn = null;

    // The listeners hold target, so removing them stops the views from keeping the fragment
    // reachable.
    alarmBtnView.setOnClickListener(null);
    alarmBtnView = null;
    callHistoryBtnView.setOnClickListener(null);
    callHistoryBtnView = null;
    locHistoryBtnView.setOnClickListener(null);
    locHistoryBtnView = null;
  }
}
