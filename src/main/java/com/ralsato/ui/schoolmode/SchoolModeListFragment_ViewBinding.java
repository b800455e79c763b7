/*
 * Connects the school-mode list fragment to its layout. It stores the toolbar and list view in the
 * fragment's fields. List item clicks go to editSchoolMode with the row position, and add-button
 * clicks go to onAddButtonClicked. The two listened views are kept here so unbind can remove their
 * listeners, and unbind may run only once.
 */
package com.ralsato.ui.schoolmode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SchoolModeListFragment_ViewBinding implements Unbinder {
  private SchoolModeListFragment target;

  /**
   * The list view is kept only so unbind can remove its item-click listener; the next field does
   * the same for the add button.
   */
  private View view7f09029f;

  private View view7f0900e5;

  public SchoolModeListFragment_ViewBinding(final SchoolModeListFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.school_mode_list, "field 'listView' and method 'editSchoolMode'");
    target.listView = Utils.castView(view, R.id.school_mode_list, "field 'listView'", ListView.class);
    view7f09029f = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the position is passed on; the fragment looks up the alarm in its own adapter.
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.editSchoolMode(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "method 'onAddButtonClicked'");
    view7f0900e5 = view;
    // Debouncing suppresses rapid repeated clicks on the add button, so a quick double tap does
    // not call onAddButtonClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddButtonClicked();
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; the fragment's fields and both listeners are
   * then released.
   */
  @Override
  public void unbind() {
    SchoolModeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;

    ((AdapterView<?>) view7f09029f).setOnItemClickListener(null);
    view7f09029f = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
