/*
 * Shows a plain alert with a title, a message and an OK button whose null listener only dismisses
 * it. Callers get a new instance from alert() and show it themselves.
 */
package com.ralsato.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;

/**
 * Tells the user that there is no network connection.
 */
public class NoInternetConnectionDialog extends DialogFragment {

    public static DialogFragment alert() {
        return new NoInternetConnectionDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.no_internet_connection_title)
                .setMessage(R.string.no_internet_connection_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }
}
