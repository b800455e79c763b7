/*
 * Builds the confirmation dialog shown before a watch update starts. It gives a fresh Confirmed
 * event to the inherited dialog helper, which posts it on OK.
 */
package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Asks before a watch update starts. OK posts Confirmed on the bus.
 */
public class FotaConfirmationDialog extends BusDialogFragment {

    public static DialogFragment confirm() {
        return new FotaConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.fota_confirmation_message, R.string.dialog_ok, new Confirmed(), R.string.dialog_cancel);
    }

    /**
     * Nested type, so bus subscribers can tell this confirmation apart from the others.
     */
    public static class Confirmed {
    }
}
