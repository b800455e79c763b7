/*
 * Connects a ChatAdapter.ViewHolder to the six views of one inflated row. The constructor looks up
 * each view by id inside the row and stores it in the matching holder field. unbind sets all six
 * fields back to null. ButterKnife.bind(this, view) in the holder's constructor finds this class
 * by its name.
 */
package com.ralsato.ui.tokk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class ChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ViewHolder target;

  public ChatAdapter$ViewHolder_ViewBinding(ChatAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // given class, and the quoted field text names the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.thread_root, "field 'root'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", RoundedImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.thread_name, "field 'textView'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.participants = Utils.findRequiredViewAsType(source, R.id.thread_participants, "field 'participants'", TextView.class);
    target.editGroupIv = Utils.findRequiredViewAsType(source, R.id.edit_group_iv, "field 'editGroupIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatAdapter.ViewHolder target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind call fails
    // here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imageView = null;
    target.textView = null;
    target.text = null;
    target.participants = null;
    target.editGroupIv = null;
  }
}
