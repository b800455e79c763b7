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
 * Tells that the watch is being reset. OK posts Confirmed on the bus.
 */
public class FactoryResetInformationDialog extends DialogFragment {

    @Inject
    Bus bus;

    public static DialogFragment confirm() {
        return new FactoryResetInformationDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.factory_reset_information_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> bus.post(new Confirmed()))
                .create();
    }

    public static class Confirmed {
    }
}
