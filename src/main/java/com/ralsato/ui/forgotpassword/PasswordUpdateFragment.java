/*
 * The reset token comes from the arguments that newInstance sets. The password field carries a
 * combined validator, and save calls update only when that validator passes. update posts the
 * token and the new password; on success it restarts the login screen in a fresh task. On failure
 * the button is enabled again and the shared callback handles the error.
 */
package com.ralsato.ui.forgotpassword;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.SameValueValidator;
import com.andreabaccega.widget.FormEditText;
import com.ralsato.R;
import com.ralsato.api.FilipResponseCallback;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.PasswordValidator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sets a new password with the reset token, then sends the user to the login screen.
 */
public class PasswordUpdateFragment extends BaseFragment {

    /**
     * The same key is written by newInstance and read back by update.
     */
    private static final String ARG_TOKEN = "token";

    @Inject AccountApi accountApi;

    public static Fragment newInstance(String token) {
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN, token);
        Fragment fragment = new PasswordUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_update, container, false);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(view.findViewById(R.id.toolbar));
        activity.getSupportActionBar().setTitle(R.string.label_new_password);
        FormEditText password = view.findViewById(R.id.password);
        FormEditText confirm = view.findViewById(R.id.confirm_password);
        // Both validators must pass: the value must match the confirm field and meet the password
        // rules. Only the password field carries validators, so a mismatch shows up as an error
        // there. "abc12345" typed twice passes, while "abcdefgh" fails the digit rule.
        password.addValidator(new AndValidator(
                new SameValueValidator(confirm, getString(R.string.passwords_do_not_match)),
                new PasswordValidator(getActivity())));
        view.findViewById(R.id.password_update_save).setOnClickListener(v -> {
            // testValidity returns false on failing input, so no request is sent.
            if (password.testValidity()) {
                update(v, password.getText().toString());
            }
        });
        return view;
    }

    private void update(View button, String password) {
        Map<String, String> params = new HashMap<>();
        // If no token was passed, getString returns null and null is put in the map.
        params.put("Token", getArguments().getString(ARG_TOKEN));
        params.put("Password", password);
        // The button is enabled again only on failure, since success finishes the activity.
        button.setEnabled(false);
        accountApi.changeTokenPassword(params, new FilipResponseCallback(getActivity()) {
            @Override
            public void success(Response response) {
                // The reply may arrive after the fragment has detached, and then no navigation
                // happens.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.password_updated_tost, Toast.LENGTH_SHORT).show();
                    // Clearing the task removes the reset screen, so Back from login can't return
                    // to it.
                    startActivity(new Intent(getActivity(), LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    getActivity().finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                button.setEnabled(true);
                super.failure(error);
            }
        });
    }
}
