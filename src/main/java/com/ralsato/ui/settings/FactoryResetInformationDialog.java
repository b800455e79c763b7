package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Tells that the watch is being reset. OK posts Confirmed on the bus.
 */
public class FactoryResetInformationDialog extends BusDialogFragment {

    public static DialogFragment confirm() {
        return new FactoryResetInformationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.factory_reset_information_message, R.string.dialog_ok, new Confirmed(), 0);
    }

    public static class Confirmed {
    }
}
