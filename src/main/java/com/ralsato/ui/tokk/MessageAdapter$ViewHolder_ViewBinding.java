/*
 * Connects a MessageAdapter.ViewHolder to nine views of one inflated message row. Each view is
 * looked up by id and stored in a holder field, and unbind sets the fields back to null. Both
 * layouts that the adapter inflates go through this same lookup, so each of them must contain
 * every one of these ids.
 */
package com.ralsato.ui.tokk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has another class. A layout
    // that drops one of these ids therefore fails as soon as a holder is created for it.
    target.root = Utils.findRequiredViewAsType(source, R.id.tokk_message_root, "field 'root'", LinearLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.message_day, "field 'tvDay'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.tokk_message_content, "field 'messageTv'", TextView.class);
    target.audioIv = Utils.findRequiredViewAsType(source, R.id.message_play_audio, "field 'audioIv'", ImageView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.message_hour, "field 'tvHour'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.message_author, "field 'tvAuthor'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.photo, "field 'image'", RoundedImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'viewGroup'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // target is set to null first, so a repeated unbind fails here instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvDay = null;
    target.messageTv = null;
    target.audioIv = null;
    target.tvHour = null;
    target.tvAuthor = null;
    target.image = null;
    target.text = null;
    target.viewGroup = null;
  }
}
