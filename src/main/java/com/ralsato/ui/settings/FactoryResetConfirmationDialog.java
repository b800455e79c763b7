package com.ralsato.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Asks before the watch is reset to its factory settings. OK posts Confirmed on the bus.
 */
public class FactoryResetConfirmationDialog extends DialogFragment {

    @Inject
    Bus bus;

    public static DialogFragment confirm() {
        return new FactoryResetConfirmationDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.factory_reset_confirmation_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> bus.post(new Confirmed()))
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }

    public static class Confirmed {
    }
}
