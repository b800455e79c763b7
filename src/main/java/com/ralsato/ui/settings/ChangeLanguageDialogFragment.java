/*
 * Shows a list dialog of the Language objects passed in as arguments. When an entry is tapped, it
 * posts a DeviceEvent.LanguageChanged carrying that Language on the Otto bus and closes the
 * dialog. The bus is injected through the application object in onCreate, before the dialog is
 * created.
 */
package com.ralsato.ui.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.Language;
import com.ralsato.ui.event.DeviceEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class ChangeLanguageDialogFragment extends DialogFragment {

    public static final String ARG_LANGUAGES = "theLanguages";

    private Language[] theLanguages;

    @Inject
    Bus bus;

    /**
     * The array is stored as a Serializable argument, so it is still there if the dialog is
     * recreated.
     */
    public static DialogFragment newInstance(Language[] theDevices) {
        DialogFragment result = new ChangeLanguageDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_LANGUAGES, theDevices);
        result.setArguments(bundle);

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((RalsaToApplication) getActivity().getApplication()).inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the languages back from the arguments set in newInstance.
        theLanguages = (Language[]) ((Language[])getArguments().get(ARG_LANGUAGES));

        String[] languagesNameList = toStringArray();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.watch_settings_language))
            .setItems(languagesNameList, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // which indexes theLanguages directly, because the names array was built in
                    // the same order.
                    bus.post(new DeviceEvent.LanguageChanged(theLanguages[which]));
                    ChangeLanguageDialogFragment.this.dismiss();
            }
        });

        return builder.create();
    }

    /**
     * Builds the list labels, one name per language at the same index.
     */
    private String[] toStringArray() {
        String[] result = new String[theLanguages.length];

        for ( int i = 0; i < theLanguages.length; i++ ) {

            result[i] = theLanguages[i].getName();
        }

        return result;
    }
}
