/*
 * Connects TokkMessageActivity's @BindView fields and its click and touch handlers to views in the
 * layout, and undoes this in unbind. The one-argument constructor searches the window's decor
 * view, and the lookups fail with an exception when a required view is missing or has the wrong
 * type. Clicks on the send button go through a debouncing listener to sendMessage, and touches on
 * the record view go to onTouch. unbind clears fields and listeners and may run only once.
 */
package com.ralsato.ui.tokk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class TokkMessageActivity_ViewBinding implements Unbinder {
  private TokkMessageActivity target;

  /**
   * Kept so that unbind can remove the listeners set on them.
   */
  private View view7f090340;
  private View view7f090342;

  public TokkMessageActivity_ViewBinding(TokkMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TokkMessageActivity_ViewBinding(final TokkMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.tokk_messages_rv, "field 'messageRv'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.tokk_messages_avatar_riv, "field 'avatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tokk_messages_name_tv, "field 'name'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.tokk_messages_et, "field 'messageEt'", EditText.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.recording_timer_tv, "field 'timerTv'", RecorderView.class);
    view = Utils.findRequiredView(source, R.id.tokk_messages_send_bt, "method 'sendMessage'");
    view7f090342 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a double
    // tap sends once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tokk_messages_record_iv, "method 'onTouch'");
    view7f090340 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's onTouch returns true on every path, so the record view keeps the whole
        // gesture and receives ACTION_UP.
        return target.onTouch(event);
      }
    });
  }

  @Override
  public void unbind() {
    TokkMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the null check above.
    this.target = null;

    target.messageRv = null;
    target.avatar = null;
    target.name = null;
    target.toolbar = null;
    target.messageEt = null;
    target.timerTv = null;

    // Removing the listeners drops their references to the activity.
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f090340.setOnTouchListener(null);
    view7f090340 = null;
  }
}
