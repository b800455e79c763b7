package com.ralsato.ui.createaccount.devicedetails;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Tells that the scanned watch has no SIM card. OK posts Okay on the bus.
 */
public class NoSimCardDetectedDialog extends DialogFragment {

    @Inject
    Bus bus;

    public static DialogFragment okay() {
        return new NoSimCardDetectedDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.no_sim_card_title)
                .setMessage(R.string.no_sim_card_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> bus.post(new Okay()))
                .create();
    }

    public static class Okay {
    }
}
