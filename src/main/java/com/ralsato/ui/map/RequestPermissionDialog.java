/*
 * Shows an alert with an explanation message and a single OK button that calls a caller-supplied
 * callback. explain() stores the message id and the callback in the fragment's argument Bundle.
 * onCreate reads them back into fields, and onCreateDialog builds the dialog from them. Because
 * the callback travels in the arguments, it must be Serializable so it can be saved when the
 * fragment is recreated.
 */
package com.ralsato.ui.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;

import java.io.Serializable;

public class RequestPermissionDialog extends DialogFragment {

  private static String ARG_MESSAGE_ID;
  private static String ARG_CALLBACK;

  private int mMessageId;
  private Callback mCallback;

  static {
    // Bundle keys shared by explain(), which writes the arguments, and onCreate, which reads them.
    ARG_MESSAGE_ID = "theMessageId";
    ARG_CALLBACK = "theCallback";
  }

  public static RequestPermissionDialog explain(int messageId, Callback callback) {
    Bundle bundle = new Bundle();
    bundle.putInt(ARG_MESSAGE_ID, messageId);
    bundle.putSerializable(ARG_CALLBACK, callback);
    RequestPermissionDialog dialog = new RequestPermissionDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((RalsaToApplication)getActivity().getApplication()).inject(this);
    mMessageId = getArguments().getInt(ARG_MESSAGE_ID);
    mCallback = (Callback)getArguments().getSerializable(ARG_CALLBACK);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(mMessageId)
        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            // Only the positive button calls the callback; closing the dialog any other way does
            // not call onConfirmed.
            mCallback.onConfirmed();
          }
        });
    return builder.create();
  }

  /**
   * Any implementation, and anything it captures, must be serializable, or saving the argument
   * Bundle fails.
   */
  public interface Callback extends Serializable {
    void onConfirmed();
  }
}
