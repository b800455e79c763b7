/*
 * Asks the user to confirm logging out and reports the answer to the hosting activity through
 * Callbacks: OK calls logoutConfirmed and Cancel calls logoutCancelled. The activity must
 * implement Callbacks, and onCreate checks this before the dialog is built.
 */
package com.ralsato.ui.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralsato.R;

public class LogoutConfirmationDialogFragment extends DialogFragment {

    private Callbacks mCallbacks;


    public static DialogFragment confirm() {
        return new LogoutConfirmationDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checking here means a host that does not implement Callbacks throws when the fragment is
        // created, not later when a button is pressed.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Acitivity must implement LogoutConfirmationDialogFragment.Callbacks");
        }

        mCallbacks = (Callbacks) getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.logout_confirmation_message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallbacks.logoutConfirmed();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallbacks.logoutCancelled();
                    }
                })
                .create();
    }


    public interface Callbacks {
        void logoutConfirmed();

        void logoutCancelled();
    }
}
