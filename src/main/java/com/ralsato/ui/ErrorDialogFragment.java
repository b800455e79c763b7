/*
 * Alert dialog that shows the text of an error list and tells its host activity when the user
 * presses OK. newInstance keeps the error's string form in the arguments so it survives
 * recreation. onCreate casts the activity to ErrorDialogListener, and the OK button calls
 * onDialogDismiss on it.
 */
package com.ralsato.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.api.FilipErrorList;

public class ErrorDialogFragment extends DialogFragment {

  public static interface ErrorDialogListener {
    public void onDialogDismiss();
  }

  /**
   * Prefixed with the class name so the key cannot collide with other argument keys.
   */
  private static final String ARG_ERROR_MESSAGE = ErrorDialogFragment.class.getName() + ".errorMessage";

  private ErrorDialogListener listener;

  public static DialogFragment newInstance(FilipErrorList error) {
    Bundle args = new Bundle();
    args.putString(ARG_ERROR_MESSAGE, error.toString());
    ErrorDialogFragment f = new ErrorDialogFragment();
    f.setArguments(args);

    return f;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // An activity that does not implement ErrorDialogListener makes the dialog fail at creation
      // with a ClassCastException, not later when OK is pressed.
      listener = (ErrorDialogListener) getActivity();
    } catch (ClassCastException e) {
      // The activity doesn't implement the interface, throw exception
      throw new ClassCastException(getActivity().toString() + " must implement NoticeDialogListener");
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The title is a literal string rather than a resource, so it does not follow the selected
    // language.
    return new AlertDialog.Builder(getActivity()).setTitle("Error")
                                                   .setMessage(getArguments().getString(ARG_ERROR_MESSAGE))
                                                   .setPositiveButton(R.string.dialog_ok,
                                                                      new DialogInterface.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(DialogInterface dialog,
                                                                                              int which) {
                                                                            // The OK button is the only path in this class that
                                                                            // calls onDialogDismiss.
                                                                            listener.onDialogDismiss();
                                                                          }
                                                                        })
                                                   .create();

  }
}
