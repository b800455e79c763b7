/*
 * Shows an alert naming the devices whose immediate location request timed out, and posts
 * Confirmed on the bus when OK is pressed. report packs the devices into the fragment arguments as
 * an array. onCreate injects the bus and reads the devices back, and generateMessage joins their
 * first names into the message. The bus is registered only between onResume and onPause.
 */
package com.ralsato.ui.map;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.squareup.otto.Bus;

import java.util.Collection;

import javax.inject.Inject;

public class ImmediateLocationTimeoutDialog extends DialogFragment {

    private static final String ARG_THE_DEVICES = "theDevices";

    @Inject
    Bus bus;
    private Device[] theDevices;


    public static DialogFragment report(Collection<Device> devices) {
        Bundle args = new Bundle();
        // Stored as an array in the arguments bundle so the list survives the system recreating
        // the fragment.
        args.putSerializable(ARG_THE_DEVICES, devices.toArray(new Device[devices.size()]));

        DialogFragment dialog = new ImmediateLocationTimeoutDialog();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((RalsaToApplication) getActivity().getApplication()).inject(this);

        // Injection comes first so bus is set before onResume registers it; the cast works because
        // report stored exactly a Device array.
        theDevices = (Device[]) getArguments().get(ARG_THE_DEVICES);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, paired with the unregister in onPause.
        bus.register(this);
    }


    @Override
    public void onPause() {
        super.onPause();

        bus.unregister(this);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name)
                .setMessage(generateMessage())
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirmed carries no data; subscribers only learn that OK was pressed.
                        bus.post(new Confirmed());
                    }
                });

        return builder.create();
    }


    private String generateMessage() {
        String baseMessage;
        Device[] devices = theDevices;
        // One device gives one formatted name, two are joined by the connector, and any other
        // count, including zero, goes to getMultipleNames.
        switch (devices.length) {
            case 1:
                baseMessage = getSingleName(devices[0]);
                break;
            case 2:
                baseMessage = getTwoNames(devices[0], devices[1]);
                break;
            default:
                baseMessage = getMultipleNames(devices);
        }

        return getString(R.string.immediate_location_timeout_message, baseMessage);
    }


    private String getSingleName(Device device) {
        return getString(R.string.immediate_location_timeout_name, device.getFirstName());
    }


    private String getTwoNames(Device device, Device device2) {
        String firstName = getString(R.string.immediate_location_timeout_name, device.getFirstName());
        String connector = getString(R.string.immediate_location_timeout_connector);
        String secondName = getString(R.string.immediate_location_timeout_name, device2.getFirstName());
        return new StringBuilder()
                .append(firstName)
                .append(" ")
                .append(connector)
                .append(" ")
                .append(secondName)
                .toString();
    }


    private String getMultipleNames(Device[] devices) {
        StringBuilder sb = new StringBuilder();

        // Every name but the last is followed by ", ". For devices A, B and C this gives "A, B, "
        // followed by the connector, a space and C, with each name wrapped by the name format.
        for (int i = 0; i < devices.length - 1; i++) {
            sb.append(getString(R.string.immediate_location_timeout_name, devices[i].getFirstName()));
            sb.append(", ");
        }

        // With an empty array the loop adds nothing and this block is skipped, so the message gets
        // an empty name list.
        if (devices.length > 0) {
            sb.append(getString(R.string.immediate_location_timeout_connector));
            sb.append(' ');
            sb.append(getString(R.string.immediate_location_timeout_name, devices[devices.length - 1].getFirstName()));
        }

        return sb.toString();
    }


    public static class Confirmed {
    }
}
