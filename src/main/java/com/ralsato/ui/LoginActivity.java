/*
 * Sign-in runs as two chained requests: the login call returns a Session, which is stored with
 * sessionManager.start, and only then is the profile requested. The map opens only after both
 * calls succeed. The login button stays disabled while the chain runs and is enabled again if
 * either request fails. The stored user's e-mail, if any, is filled in on start, and the
 * forgot-password link opens its own screen.
 */
package com.ralsato.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.UserApi;
import com.ralsato.model.Session;
import com.ralsato.model.User;
import com.ralsato.ui.forgotpassword.ForgotPasswordActivity;
import com.ralsato.ui.map.MapActivity;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Signs in with e-mail and password, stores the session and the user's profile, then opens the map.
 */
public class LoginActivity extends BaseActivity {

    @Inject AccountApi accountApi;
    @Inject UserApi userApi;
    @Inject SessionManager sessionManager;

    private EditText email;
    private EditText password;
    private View loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email_address);
        password = findViewById(R.id.password);
        loginButton = findViewById(R.id.login_button);
        // A returning user finds the last stored e-mail already filled in and only has to type the
        // password.
        if (sessionManager.getUser() != null) {
            email.setText(sessionManager.getUser().getEmail());
        }
        loginButton.setOnClickListener(v -> login());
        findViewById(R.id.forgot_password).setOnClickListener(
                v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
    }

    private void login() {
        final String mail = email.getText().toString().trim();
        final String pass = password.getText().toString();
        // The error goes on the first empty field. With both fields empty, only the e-mail field
        // is marked, because the ternary checks mail first.
        if (TextUtils.isEmpty(mail) || TextUtils.isEmpty(pass)) {
            (TextUtils.isEmpty(mail) ? email : password).setError(getString(R.string.error_field_required));
            return;
        }
        // Disabled so that repeated taps can't start parallel logins. Only the two failure
        // handlers enable it again; on success the activity finishes.
        loginButton.setEnabled(false);
        // The white-label id comes from an integer resource and is sent as a decimal string. The
        // last value is the device's current UTC offset in milliseconds, including daylight
        // saving; for UTC+2 that is 7200000.
        accountApi.login(String.valueOf(getResources().getInteger(R.integer.white_label_id)), mail, pass, "1.0.2a",
                TimeZone.getDefault().getOffset(new Date().getTime()), new FilipCallback<Session>(this) {
                    @Override
                    public void success(Session session, Response response) {
                        // The session is started before the profile request is made. The profile
                        // call is therefore issued only after a successful login.
                        sessionManager.start(session);
                        userApi.getUserProfile(new FilipCallback<User>(LoginActivity.this) {
                            @Override
                            public void success(User user, Response response) {
                                // The profile returned by the server is stored together with the
                                // password just typed.
                                user.setPassword(pass);
                                sessionManager.setUser(user);
                                // NEW_TASK with CLEAR_TASK removes this screen and any earlier
                                // ones from the back stack, so Back on the map does not return
                                // here.
                                startActivity(new Intent(LoginActivity.this, MapActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                loginButton.setEnabled(true);
                                super.failure(error);
                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loginButton.setEnabled(true);
                        // A present response means the server answered, for example rejecting the
                        // credentials, and the user gets the generic login-failed toast. Without a
                        // response, as on a network error, the shared callback's failure handling
                        // runs instead.
                        if (error.getResponse() != null) {
                            Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_LONG).show();
                        } else {
                            super.failure(error);
                        }
                    }
                });
    }
}
