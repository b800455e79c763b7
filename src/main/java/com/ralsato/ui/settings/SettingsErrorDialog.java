package com.ralsato.ui.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Tells that the watch has not reported its status yet. OK posts OkayEvent on the bus.
 */
public class SettingsErrorDialog extends BusDialogFragment {

    public static DialogFragment uninitializedDialog() {
        return new SettingsErrorDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(0, R.string.settings_error_uninitialized_message, R.string.dialog_ok, new OkayEvent(), 0);
    }

    public static class OkayEvent {
    }
}
