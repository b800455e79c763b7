/*
 * Connects MessageFragment's message box, character counter, send button and toolbar to the views
 * in an inflated layout, and routes text edits and send taps to the fragment's handlers. The
 * constructor does all the lookups and listener wiring at once. unbind undoes it: it clears the
 * fragment's view fields and detaches both listeners so the views stop calling into the fragment.
 */
package com.ralsato.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * The message and send views are kept here only so unbind can detach the listeners that were
   * added to them.
   */
  private View txtMessageView;
  private TextWatcher txtMessageWatcher;
  private View btnSendView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and handler if source has no view with this id.
    view = Utils.findRequiredView(source, R.id.text_message, "field 'txtMessage' and method 'handleTextChanged'");
    target.txtMessage = Utils.castView(view, R.id.text_message, "field 'txtMessage'", EditText.class);
    txtMessageView = view;
    // Only onTextChanged is forwarded, and it passes the full current text. The other two
    // callbacks do nothing.
    txtMessageWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.handleTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(txtMessageWatcher);
    target.txtCharCount = Utils.findRequiredViewAsType(source, R.id.char_count, "field 'txtCharCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'btnSend' and method 'handleSendButton'");
    target.btnSend = Utils.castView(view, R.id.send_button, "field 'btnSend'", ImageButton.class);
    btnSendView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so
    // one press calls handleSendButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSendButton(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.txtCharCount = null;
    target.btnSend = null;
    target.toolbar = null;

    ((TextView) txtMessageView).removeTextChangedListener(txtMessageWatcher);
    // The watcher is nulled only after it has been removed, since removal needs the same instance
    // that was added.
    txtMessageWatcher = null;
    txtMessageView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
