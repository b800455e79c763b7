/*
 * Fills a message row's ViewHolder with its sender, text, time and user-image views, found by id
 * under the row view, and nulls them again in unbind(). Each lookup requires its id to be present
 * with the expected type. unbind() can run only once, because it clears the target and a second
 * call throws.
 */
package com.ralsato.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class MessageFragment$ViewHolder_ViewBinding implements Unbinder {
  private MessageFragment.ViewHolder target;

  public MessageFragment$ViewHolder_ViewBinding(MessageFragment.ViewHolder target, View source) {
    this.target = target;

    target.txtFrom = Utils.findRequiredViewAsType(source, R.id.message_from, "field 'txtFrom'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.message_message, "field 'txtMessage'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'txtTime'", TextView.class);
    // The user picture is cast to RoundedImageView, so the row layout must use that type for
    // user_image.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'imgUser'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MessageFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFrom = null;
    target.txtMessage = null;
    target.txtTime = null;
    target.imgUser = null;
  }
}
