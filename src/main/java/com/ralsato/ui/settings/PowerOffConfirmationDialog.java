package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Asks before the watch is turned off. OK posts Confirmed on the bus.
 */
public class PowerOffConfirmationDialog extends BusDialogFragment {

    public static DialogFragment confirm() {
        return new PowerOffConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.power_off_confirmation_message, R.string.dialog_ok, new Confirmed(), R.string.dialog_cancel);
    }

    public static class Confirmed {
    }
}
