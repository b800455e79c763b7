/*
 * Activation-code step. It reads the device passed as an argument and picks one of two code-entry
 * layouts by device type: FILIP devices get a single six-digit box, and all other types get two
 * linked four-character boxes. The activity reads the chosen state through getState to validate
 * the input and build the code string. ButterKnife binds the toolbar, the title and the help
 * button.
 */
package com.ralsato.ui.createaccount.devicedetails;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.RegexpValidator;
import com.andreabaccega.widget.FormEditText;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.model.Device;
import com.ralsato.ui.support.SupportActivity;

public class EnterCodeFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the device and onCreate reads it back.
     */
    private final static String ARG_DEVICE = "Device";
    private Device device;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.enter_code_title)
    TextView textTitle;

    /**
     * Null until onCreateView runs, so getState must not be used before the view exists.
     */
    public EnterCodeStateInterface state;

    public static EnterCodeFragment newInstance(Device device) {
        Bundle args = new Bundle();
        // The device must be Serializable to be put into the argument bundle.
        args.putSerializable(ARG_DEVICE, device);
        EnterCodeFragment fragment = new EnterCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        device = (Device) getArguments().get(ARG_DEVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_enter_code, container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity)getActivity();
        // The fragment's own toolbar becomes the activity's action bar, which requires the host to
        // be an AppCompatActivity.
        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
            activity.getSupportActionBar().setTitle(R.string.title_activity_device_details);
        }

        // The title uses the child's first name from the device, which the details step fills
        // before this step is shown.
        textTitle.setText(getString(R.string.your_filip_is_now_being_initiated, device.getFirstName()));

        RalsaToApplication app = (RalsaToApplication)getActivity().getApplication();

        // The device type picks the layout: FILIP uses AttCodeState and every other type uses
        // TelefonicaCodeState.
        if (device.getType() == Device.DeviceType.FILIP.id) {
            state = new AttCodeState(view);
        } else {
            state = new TelefonicaCodeState(view);
        }

        state.show();

        return view;
    }

    @OnClick(R.id.need_help)
    public void onNeedHelpClick(View w) {
        startActivity(new Intent(getActivity(), SupportActivity.class));
    }

    interface EnterCodeStateInterface {
        void show();
        FormEditText getField();
        String getCode();
    }

    /**
     * Splits the code over two uppercase boxes of at most four characters each, moving focus
     * forward when the first box is full and back when the second box is emptied.
     */
    public class TelefonicaCodeState implements EnterCodeStateInterface {
        private TextView text;
        private FormEditText form1, form2;

        public TelefonicaCodeState(View view) {
            text = view.findViewById(R.id.telefonicaDigit);
            form1 = view.findViewById(R.id.telefonicaActivationCode1);
            form1.setFilters(new InputFilter[] {
                new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)
            });
            form2 =  view.findViewById(R.id.telefonicaActivationCode2);
            form2.setFilters(new InputFilter[] {
                new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)
            });
            // Both validators use the same pattern, so the first box must contain exactly four
            // letters, digits or underscores.
            form1.addValidator(new AndValidator(new RegexpValidator(getString(R.string.activation_code_error_8), "^\\w{4}$"), new RegexpValidator(getString(R.string.activation_code_error_8), "^\\w{4}$")));

            form1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Four characters fill the first box, so focus moves on to the second box.
                    if (editable.length() == 4) {
                        form1.clearFocus();
                        form2.requestFocus();
                    }
                }
            });

            form2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Deleting everything in the second box sends focus back to the first.
                    if (editable.length() == 0) {
                        form2.clearFocus();
                        form1.requestFocus();
                    }
                }
            });
        }

        public void show() {
            text.setVisibility(View.VISIBLE);
            form1.setVisibility(View.VISIBLE);
            form2.setVisibility(View.VISIBLE);
        }

        public FormEditText getField() {
            // Only the first box is returned, so it is the only one checked by the activity's
            // testValidity call.
            return form1;
        }

        public String getCode() {
            // Joins the two boxes, for example "AB12" and "CD34" give "AB12CD34".
            return form1.getText().toString() + form2.getText().toString();
        }
    }

    public class AttCodeState implements EnterCodeStateInterface {
        private TextView attText;
        private FormEditText attForm;

        public AttCodeState(View view) {
            attText = view.findViewById(R.id.attDigit);
            attForm = view.findViewById(R.id.attActivationCode);
            // The single box must hold exactly six digits.
            attForm.addValidator(new RegexpValidator(getString(R.string.activation_code_error_6), "^\\d{6}$"));
        }

        public void show() {
            attText.setVisibility(View.VISIBLE);
            attForm.setVisibility(View.VISIBLE);
        }

        public FormEditText getField() {
            return attForm;
        }

        public String getCode() {
            // Prefixes the entered digits with "01", for example "123456" becomes "01123456".
            return "01" + attForm.getText().toString();
        }
    }

    public EnterCodeStateInterface getState() {
        return state;
    }
}
