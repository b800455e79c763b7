package com.ralsato.ui.createaccount.devicedetails;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.ui.BusDialogFragment;

/**
 * Tells that the scanned watch has no SIM card. OK posts Okay on the bus.
 */
public class NoSimCardDetectedDialog extends BusDialogFragment {

    public static DialogFragment okay() {
        return new NoSimCardDetectedDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog(R.string.no_sim_card_title, R.string.no_sim_card_message, R.string.dialog_ok, new Okay(), 0);
    }

    public static class Okay {
    }
}
