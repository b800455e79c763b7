package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Asks before the watch is reset to its factory settings. OK posts Confirmed on the bus.
 */
public class FactoryResetConfirmationDialog extends BusDialogFragment {

    public static DialogFragment confirm() {
        return new FactoryResetConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.factory_reset_confirmation_message, R.string.dialog_ok, new Confirmed(), R.string.dialog_cancel);
    }

    public static class Confirmed {
    }
}
