/*
 * Connects a TokkActivity's views to its fields and four click handlers through ButterKnife, and
 * later undoes that connection. The constructor looks up each view by id under a source view,
 * checks it against the field's type, and gives four views debounced listeners that call back(),
 * deleteChat(), updateChat() and createTokk(). The four clicked views are kept in fields so that
 * unbind() can remove their listeners. unbind() clears the fields and listeners, and works only
 * once per instance.
 */
package com.ralsato.ui.tokk;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class TokkActivity_ViewBinding implements Unbinder {
  private TokkActivity target;

  private View view159;

  private View view149;

  private View view146;

  private View view155;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below will throw.
   */
  public TokkActivity_ViewBinding(TokkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TokkActivity_ViewBinding(final TokkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.toolbarActions = Utils.findRequiredViewAsType(source, R.id.tokk_toolbar_actions, "field 'toolbarActions'", RelativeLayout.class);
    target.deviceChatList = Utils.findRequiredViewAsType(source, R.id.device_chat_rv, "field 'deviceChatList'", RecyclerView.class);
    target.userChatList = Utils.findRequiredViewAsType(source, R.id.user_chat_rv, "field 'userChatList'", RecyclerView.class);
    target.groupChatList = Utils.findRequiredViewAsType(source, R.id.group_chat_rv, "field 'groupChatList'", RecyclerView.class);
    target.threadLayout = Utils.findRequiredViewAsType(source, R.id.threads_layout, "field 'threadLayout'", NestedScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is kept in view159 only so that unbind can remove this listener later.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view159 = view;
    // The debouncing listener drops repeated taps that arrive before clicks are re-enabled, so
    // back() is not called several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_chat, "method 'deleteChat'");
    view149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_chat, "method 'updateChat'");
    view146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tokk_create_fab, "method 'createTokk'");
    view155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createTokk();
      }
    });
  }

  @Override
  public void unbind() {
    TokkActivity target = this.target;
    // The target is nulled right after this check, so a second unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarActions = null;
    target.deviceChatList = null;
    target.userChatList = null;
    target.groupChatList = null;
    target.threadLayout = null;
    target.toolbar = null;

    // Removing each listener drops the anonymous class's captured reference to the activity along
    // with the stored view.
    view159.setOnClickListener(null);
    view159 = null;
    view149.setOnClickListener(null);
    view149 = null;
    view146.setOnClickListener(null);
    view146 = null;
    view155.setOnClickListener(null);
    view155 = null;
  }
}
