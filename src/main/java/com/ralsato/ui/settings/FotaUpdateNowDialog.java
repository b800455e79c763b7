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
 * Offers the pending watch update. Update now posts UpdateNow on the bus.
 */
public class FotaUpdateNowDialog extends DialogFragment {

    @Inject
    Bus bus;

    public static DialogFragment create() {
        return new FotaUpdateNowDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.fota_update_now_message)
                .setPositiveButton(R.string.fota_update_now, (dialog, which) -> bus.post(new UpdateNow()))
                .setNegativeButton(R.string.fota_later, null)
                .create();
    }

    public static class UpdateNow {
    }
}
