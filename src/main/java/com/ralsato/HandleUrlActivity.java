/*
 * Receives deep-link intents, picks a destination from the URI's path and query, and opens that
 * screen before finishing itself. Password-recovery links go to the password update screen with
 * their token. A start link goes to the map or to login, depending on the stored user. Any other
 * link is checked as an email-confirmation token.
 */
package com.ralsato;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralsato.api.v2.AccountApi;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.forgotpassword.PasswordUpdateActivity;
import com.ralsato.ui.map.MapActivity;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HandleUrlActivity extends Activity {

    private static final String FILIP_SCHEME = "filip";
    private static final String TOKEN_PARAM = "token";
    private static final String PARAM_PASSWORD = "passwordupdate";
    private static final String PARAM_START_APP = "startapplication";
    private static final String PATH_PASSWORD_RECOVERY = "/token/passwordRecovery";

    @Inject
    AccountApi accountApi;
    @Inject
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RalsaToApplication) getApplication()).inject(this);
        // Injection has to run first, because the handlers use accountApi and sessionManager;
        // sending the launch intent through onNewIntent gives first launch and re-delivered links
        // the same handling.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String token = uri.getQueryParameter(TOKEN_PARAM);
            String param = uri.getQuery();

            Timber.d(uri.toString());

            // The checks run in this order, so a recovery path or a passwordupdate parameter wins
            // even when the query also names another action.
            if (PATH_PASSWORD_RECOVERY.equalsIgnoreCase(uri.getPath()) || uri.getQueryParameter(PARAM_PASSWORD) != null) {
                handleForgotPassword(param, token);
            } else if (PARAM_START_APP.equalsIgnoreCase(param)) {
                handleStartApp();
            } else {
                handleConfirmEmail(token);
            }
        }
    }

    private void handleConfirmEmail(String token) {

        // The check runs on a new thread and its result is handled on the main thread. On success,
        // confirmation opens only for a signed-in user; any error goes to login.
        accountApi.isAccountValidated(token)
                  .subscribeOn(Schedulers.newThread())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(aVoid -> {
                      if (sessionManager.getUser() != null) {
                          toConfirmEmailActivity();
                      } else {
                          toLoginActivity();
                      }
                  }, e -> toLoginActivity());
    }

    private void handleForgotPassword(String action, String token) {
        // A missing or empty token leaves this activity open without navigating anywhere.
        if (token != null && token.length() > 0) {
            toPasswordUpdateActivity(token);
        }
    }

    private void handleStartApp() {
        if (sessionManager.getUser() != null) {
            toMapActivity();
        } else {
            toLoginActivity();
        }
    }

    private void toPasswordUpdateActivity(String token) {
        Intent intent = new Intent(this, PasswordUpdateActivity.class);
        intent.putExtra(TOKEN_PARAM, token);
        startActivity(intent);
        finish();
    }

    private void toConfirmEmailActivity() {
        Intent intent = new Intent(this, ConfirmEmailActivity.class);
        // Passes the confirmation screen the same URI this activity was launched with.
        intent.setData(getIntent().getData());
        startActivity(intent);
        finish();
    }

    private void toLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void toMapActivity() {
        Intent intent = new Intent(HandleUrlActivity.this, MapActivity.class);
        startActivity(intent);
        finish();
    }
}
