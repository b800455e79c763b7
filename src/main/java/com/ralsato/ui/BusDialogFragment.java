package com.ralsato.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * A message dialog whose positive button posts an event on the bus. Without a negative button it
 * can't be dismissed with Back, since its callers only move on when the event arrives.
 */
public abstract class BusDialogFragment extends DialogFragment {

    @Inject
    Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
    }

    protected Dialog dialog(int title, int message, int positive, Object event, int negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> bus.post(event));
        if (title != 0) {
            builder.setTitle(title);
        }
        if (negative != 0) {
            builder.setNegativeButton(negative, null);
        } else {
            setCancelable(false);
        }
        return builder.create();
    }
}
