/*
 * Binds a ContactListFragment to its layout. The constructor stores the toolbar, list and add
 * button on the fragment. It attaches an item-click listener that passes the tapped position to
 * editContact, and a debouncing click listener that calls handleAdd. unbind clears the three
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.ralsato.ui.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsato.R;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * List view kept so unbind can remove its item-click listener.
   */
  private View view7f09011a;

  /**
   * Add button kept so unbind can remove its click listener.
   */
  private View view7f0900e5;

  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.contact_list, "field 'listView' and method 'editContact'");
    target.listView = Utils.castView(view, R.id.contact_list, "field 'listView'", ListView.class);
    view7f09011a = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; editContact uses it to look up the contact in the
        // fragment's adapter.
        target.editContact(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_add, "field 'addButton' and method 'handleAdd'");
    target.addButton = Utils.castView(view, R.id.button_add, "field 'addButton'", FloatingActionButton.class);
    view7f0900e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAdd();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listView = null;
    target.addButton = null;

    ((AdapterView<?>) view7f09011a).setOnItemClickListener(null);
    view7f09011a = null;
    view7f0900e5.setOnClickListener(null);
    view7f0900e5 = null;
  }
}
