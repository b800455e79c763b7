/*
 * Builds the confirmation dialog for clearing all notifications. It passes a new Confirmed event
 * to the inherited dialog helper, which posts it when OK is tapped.
 */
package com.ralsato.ui.message;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Asks before all notifications are cleared. OK posts Confirmed on the bus.
 */
public class ConfirmationDialogFragment extends BusDialogFragment {

    /**
     * Needs no arguments, so a new instance is all it takes.
     */
    public static DialogFragment confirm() {
        return new ConfirmationDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.message_center_clear_all_confirmation, R.string.dialog_ok, new Confirmed(), R.string.dialog_cancel);
    }

    /**
     * Nested so its type differs from the other dialogs' Confirmed classes, letting bus
     * subscribers react to this dialog alone.
     */
    public static class Confirmed {
    }
}
