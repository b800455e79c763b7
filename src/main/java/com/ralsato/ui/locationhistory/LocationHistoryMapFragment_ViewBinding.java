/*
 * Connects LocationHistoryMapFragment's toolbar and step buttons to views in an inflated layout,
 * and clears them again. The constructor must run before the fragment touches those fields, and
 * unbind may be called only once.
 */
package com.ralsato.ui.locationhistory;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class LocationHistoryMapFragment_ViewBinding implements Unbinder {
  private LocationHistoryMapFragment target;

  public LocationHistoryMapFragment_ViewBinding(LocationHistoryMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'btnNext'", ImageButton.class);
    target.btnPrev = Utils.findRequiredViewAsType(source, R.id.button_prev, "field 'btnPrev'", ImageButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LocationHistoryMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.btnNext = null;
    target.btnPrev = null;
    target.toolbar = null;
  }
}
