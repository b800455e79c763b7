/*
 * Connects a PresetMessagesListFragment to its layout. The constructor finds the toolbar, list,
 * add button and spinner inside the source view by id and stores them in the fragment's fields. It
 * also sends list item clicks to editPresetMessage and add-button clicks to onAddButtonClicked.
 * unbind nulls those fields, removes both listeners and may run only once.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public class PresetMessagesListFragment_ViewBinding implements Unbinder {
  private PresetMessagesListFragment target;

  /**
   * Kept so unbind can remove the item click listener after the fragment's own field has been
   * cleared.
   */
  private View presetMessagesListView;

  private View buttonAddView;

  public PresetMessagesListFragment_ViewBinding(final PresetMessagesListFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The text names the field and method, and appears in the error raised if the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.preset_messages_list, "field 'listView' and method 'editPresetMessage'");
    target.listView = Utils.castView(view, R.id.preset_messages_list, "field 'listView'", ListView.class);
    presetMessagesListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the clicked position (p2), not the row id (p3).
        target.editPresetMessage(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "field 'addButton' and method 'onAddButtonClicked'");
    target.addButton = Utils.castView(view, R.id.button_add, "field 'addButton'", FloatingActionButton.class);
    buttonAddView = view;
    // The debouncing listener keeps rapid repeated taps from reaching onAddButtonClicked several
    // times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
    target.activitySpinner = Utils.findRequiredViewAsType(source, R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PresetMessagesListFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.addButton = null;
    target.activitySpinner = null;

    ((AdapterView<?>) presetMessagesListView).setOnItemClickListener(null);
    presetMessagesListView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
  }
}
