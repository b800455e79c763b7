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
 * Tells that the watch has not reported its status yet. OK posts OkayEvent on the bus.
 */
public class SettingsErrorDialog extends DialogFragment {

    @Inject
    Bus bus;

    public static DialogFragment uninitializedDialog() {
        return new SettingsErrorDialog();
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
                .setMessage(R.string.settings_error_uninitialized_message)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> bus.post(new OkayEvent()))
                .create();
    }

    public static class OkayEvent {
    }
}
