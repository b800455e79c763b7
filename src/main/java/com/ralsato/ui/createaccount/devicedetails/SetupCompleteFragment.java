/*
 * Shows the setup-complete summary for a device. newInstance packs a boolean and a Serializable
 * Device into the arguments, onCreate unpacks them, and onCreateView fills four text views with
 * strings built from the device's first name and its formatted GSM number. Each text view is
 * looked up by id and skipped when the layout lacks it, so the layout may omit any of them.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.view.phonetext.PhoneText;

public class SetupCompleteFragment extends BaseFragment {

    private static final String ARG_RETURN_TO_SENDER = "ReturnToSender";
    private static final String ARG_DEVICE = "Device";

    private boolean returnToSender;
    private Device theDevice;

    public SetupCompleteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the empty constructor, because onCreate reads both values from
     * getArguments, which is null otherwise.
     */
    public static SetupCompleteFragment newInstance(boolean returnToSender, Device theDevice) {
        SetupCompleteFragment fragment = new SetupCompleteFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_RETURN_TO_SENDER, returnToSender);
        args.putSerializable(ARG_DEVICE, theDevice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        returnToSender = getArguments().getBoolean(ARG_RETURN_TO_SENDER);
        theDevice = (Device) getArguments().get(ARG_DEVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setup_complete, container, false);
        ButterKnife.bind(this, view);

        TextView textView = view.findViewById(R.id.Textview_SubTitle);
        if (textView != null) {
            // String.format fills the resource's placeholder with the first name, so theDevice
            // must be non-null here and in the lookups below.
            textView.setText(String.format(getString(R.string.add_watch_complete_subtitle), theDevice.getFirstName()));
        }

        textView = view.findViewById(R.id.Textview_child_phone);
        if (textView != null) {
            textView.setText(String.format(getString(R.string.add_watch_complete_call_phone), theDevice.getFirstName()));
        }

        textView = view.findViewById(R.id.Textview_watch_phone_number);
        if (textView != null) {
            // A null or empty GSM number shows as an empty string; otherwise
            // PhoneText.getPhoneNumber supplies the number that libphonenumber formats in NATIONAL
            // style, which omits the international country code.
            String formattedNumber = !TextUtils.isEmpty(theDevice.getGsmNumber()) ?
                    PhoneNumberUtil.getInstance().format(PhoneText.getPhoneNumber(theDevice.getGsmNumber()),
                            PhoneNumberUtil.PhoneNumberFormat.NATIONAL) : "";
            textView.setText(formattedNumber);
        }

        textView = view.findViewById(R.id.TextView_Family_Members);
        if (textView != null) {
            textView.setText(String.format(getString(R.string.add_watch_complete_family_members), theDevice.getFirstName()));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
