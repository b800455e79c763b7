/*
 * After checking that the field is not empty, the fragment builds a two-entry form map and calls
 * changePassword as an Rx observable. The network call runs on the io scheduler, and the result is
 * delivered on the main thread. On success the user gets a toast and the host activity finishes;
 * on error the button is enabled again and the error text is shown.
 */
package com.ralsato.ui.forgotpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsato.R;
import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the backend to e-mail a password reset link to the given address.
 */
public class ForgotPasswordFragment extends BaseFragment {

    @Inject AccountApi accountApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.forgot_password_title);
        EditText email = view.findViewById(R.id.email_address);
        view.findViewById(R.id.forgot_password_send).setOnClickListener(v -> {
            if (TextUtils.isEmpty(email.getText())) {
                email.setError(getString(R.string.error_field_required));
            } else {
                // The address is trimmed before it is sent.
                send(v, email.getText().toString().trim());
            }
        });
        return view;
    }

    private void send(View button, String email) {
        Map<String, String> params = new HashMap<>();
        // The form keys are "WhiteLabelId" and "Email". The white-label id comes from an integer
        // resource and is sent as a decimal string.
        params.put("WhiteLabelId", String.valueOf(getResources().getInteger(R.integer.white_label_id)));
        params.put("Email", email);
        // The button stays disabled while the request runs and is enabled again only on error,
        // since success finishes the activity.
        button.setEnabled(false);
        accountApi.changePassword(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The reply may arrive after the fragment has detached, and then there is no
                    // activity to show the toast or to finish.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.forgot_password_sent, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                }, e -> {
                    // The button is re-enabled through the view reference captured at the click,
                    // before the activity check.
                    button.setEnabled(true);
                    if (getActivity() != null) {
                        // The throwable is converted by FilipErrorList.newInstance, and the toast
                        // shows that object's text.
                        Toast.makeText(getActivity(), FilipErrorList.newInstance(e).toString(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
