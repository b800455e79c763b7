/*
 * Connects TokkGroupActivity's five view fields and two click handlers through ButterKnife, and
 * undoes that connection in unbind(). The delete icon is looked up once and serves as both the
 * deleteIv field and the target that calls deleteChat(). The create icon is kept only as a click
 * target that calls createChat(). The two clicked views are stored so unbind() can remove their
 * listeners and drop the activity reference.
 */
package com.ralsato.ui.tokk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class TokkGroupActivity_ViewBinding implements Unbinder {
  private TokkGroupActivity target;

  private View view132;

  private View view139;

  public TokkGroupActivity_ViewBinding(TokkGroupActivity target) {
    // Searches from the decor view, so setContentView must already have run; TokkGroupActivity
    // calls ButterKnife.bind only after it.
    this(target, target.getWindow().getDecorView());
  }

  public TokkGroupActivity_ViewBinding(final TokkGroupActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A single lookup serves both the field and the listener, and the description names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.tokk_delete_group_iv, "field 'deleteIv' and method 'deleteChat'");
    // castView throws if the view found is not an ImageView.
    target.deleteIv = Utils.castView(view, R.id.tokk_delete_group_iv, "field 'deleteIv'", ImageView.class);
    view132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteChat();
      }
    });
    target.groupNameEt = Utils.findRequiredViewAsType(source, R.id.tokk_group_name_et, "field 'groupNameEt'", EditText.class);
    target.deviceContactsList = Utils.findRequiredViewAsType(source, R.id.tokk_device_contacts_list, "field 'deviceContactsList'", RecyclerView.class);
    target.contactsList = Utils.findRequiredViewAsType(source, R.id.tokk_contacts_list, "field 'contactsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tokk_create_group_iv, "method 'createChat'");
    view139 = view;
    // The debounced listener keeps rapid repeated taps from sending several createGroup requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createChat();
      }
    });
  }

  @Override
  public void unbind() {
    TokkGroupActivity target = this.target;
    // A second unbind throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.deleteIv = null;
    target.groupNameEt = null;
    target.deviceContactsList = null;
    target.contactsList = null;

    // Removing these listeners stops the views from holding the activity through the anonymous
    // classes.
    view132.setOnClickListener(null);
    view132 = null;
    view139.setOnClickListener(null);
    view139 = null;
  }
}
