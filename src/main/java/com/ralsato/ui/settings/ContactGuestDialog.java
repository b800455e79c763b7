/*
 * Builds an AlertDialog naming a guest contact by first name and e-mail. The contact comes in as a
 * Parcelable argument, and the bus is injected from the application in onCreate. The only button
 * posts Confirmed on that bus.
 */
package com.ralsato.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.model.contact.Contact;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Tells that the saved contact is a guest who gets an invitation. OK posts Confirmed on the bus.
 */
public class ContactGuestDialog extends DialogFragment {

    /**
     * Bundle key used by newInstance and onCreateDialog.
     */
    private static final String ARG_CONTACT = "contact";

    /**
     * Injected in onCreate; it stays null until then, and the OK handler needs it.
     */
    @Inject
    Bus bus;

    public static DialogFragment newInstance(Contact contact) {
        Bundle args = new Bundle();
        // The contact is kept as a Parcelable, so Contact must implement Parcelable.
        args.putParcelable(ARG_CONTACT, contact);
        DialogFragment dialog = new ContactGuestDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getActivity().getApplication()).inject(this);
        // Back presses and outside taps do not close the dialog, so the user can leave only
        // through OK.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires arguments from newInstance; without them this line throws NullPointerException.
        Contact contact = getArguments().getParcelable(ARG_CONTACT);
        // There is no negative button, so Confirmed is the only event the dialog posts.
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.contact_guest_message, contact.firstName(), contact.email()))
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> bus.post(new Confirmed()))
                .create();
    }

    public static class Confirmed {
    }
}
