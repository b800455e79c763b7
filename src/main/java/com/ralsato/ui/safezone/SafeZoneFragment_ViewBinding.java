/*
 * Connects a SafeZoneFragment to its layout. The list view and toolbar are bound to the fragment's
 * fields, a list item click calls editSafeZone with the row position, and a debounced click on the
 * add button calls handleAdd. unbind, allowed once, nulls those fields and removes both listeners.
 */
package com.ralsato.ui.safezone;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SafeZoneFragment_ViewBinding implements Unbinder {
  private SafeZoneFragment target;

  private View safeZoneListView;
  private View buttonAddView;

  public SafeZoneFragment_ViewBinding(final SafeZoneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.safe_zone_list, "field 'listViewSafeZones' and method 'editSafeZone'");
    target.listViewSafeZones = Utils.castView(view, R.id.safe_zone_list, "field 'listViewSafeZones'", ListView.class);
    safeZoneListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.editSafeZone(position);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.button_add, "method 'handleAdd'");
    buttonAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleAdd(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SafeZoneFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewSafeZones = null;
    target.toolbar = null;

    ((AdapterView<?>) safeZoneListView).setOnItemClickListener(null);
    safeZoneListView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
  }
}
