/*
 * Screen shown while a new account's email address awaits verification, and handler for the
 * verification link that can open it. onCreate loads the stored user, logs in in the background to
 * get an access token for resending the email, and builds a poller that asks AccountApi whether
 * the email in mParams is verified. When the intent data is a confirmation link, it calls the
 * server's validation endpoint, waits about five seconds in MyAsyncTask, then checks verification
 * once more; otherwise it simply polls. A positive verification reply goes through
 * ConfirmEmailCallback to complete, which starts the session and moves to the next registration
 * step, using mEmailOperation to tell the link path from the plain one.
 */
package com.ralsato.ui.createaccount;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.ServicePoller;
import com.ralsato.SessionManager;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Session;
import com.ralsato.model.User;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Shows to the user that his email verification is pending.
 */
public class ConfirmEmailActivity extends BaseRegistrationActivity {

    /**
     * Request parameters for isEmailVerified, shared by the poller and the delayed check; onCreate
     * fills them with the white-label id and the user's email.
     */
    Map<String, String> mParams = new HashMap<>();
    /**
     * None for plain polling, Confirmation after a link was opened, and Confirmed once complete
     * has acted on that link.
     */
    enum EmailOperation { None, Confirmation, Confirmed }
    EmailOperation mEmailOperation = EmailOperation.None;

    private String whiteLabelId;
    private ServicePoller poller;
    private User user;
    private Session session;
    /**
     * Access token from the background login in onCreate; it stays null until that login succeeds,
     * and resendConfirmationEmail does nothing while it is null.
     */
    private String token;

    @Inject
    SessionManager sessionManager;

    @Inject
    AccountApi accountApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data URI of the launching intent; it is null when the screen opens without a link, which
        // isConfirmationLink treats as no link.
        String emailUrl = this.getIntent().getDataString();

        setContentView(R.layout.activity_confirm_email);
        ButterKnife.bind(this, findViewById(android.R.id.content));

        RalsaToApplication app = (RalsaToApplication) getApplication();
        // user is dereferenced below without a null check, so a stored user is required here.
        user = sessionManager.getUser();
        session = app.getSessionManager().current();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(R.string.title_activity_create_account);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prevStep();
                }
            });
        }

        // The integer resource is sent as text, e.g. 12 becomes "12".
        whiteLabelId = String.valueOf(getResources().getInteger(R.integer.white_label_id));
        mParams = new HashMap<>();
        mParams.put("WhiteLabelId", whiteLabelId);
        mParams.put("Email", user.getEmail());

        // The timezone argument is the current offset from UTC in milliseconds, including daylight
        // saving, e.g. 7200000 for UTC+2.
        accountApi.login(whiteLabelId,
        user.getEmail(),
        user.getPassword(),
        "1.0.2a",
        TimeZone.getDefault().getOffset(new Date().getTime()),
        new FilipCallback<Session>(this) {
            @Override
            public void success(Session session, Response response) {
                token = session.getAccessToken();
            }
        });

        // Each poll() call issues one verification query whose reply is handled by
        // ConfirmEmailCallback.
        poller = new ServicePoller(this) {
            @Override
            public void poll() {
                Timber.i("ServicePoller: Checks if email is verified...");
                accountApi.isEmailVerified(mParams, new ConfirmEmailCallback(ConfirmEmailActivity.this));
            }
        };

        if (isConfirmationLink(emailUrl)) {
            mEmailOperation = EmailOperation.Confirmation;

            // Swaps the info layout for the progress layout while the link is processed.
            ViewGroup layoutInfos = (ViewGroup) findViewById(R.id.layoutInfos);
            ViewGroup layoutProgress = (ViewGroup) findViewById(R.id.layoutProgress);
            if (layoutInfos != null && layoutProgress != null) {
                layoutInfos.setVisibility(View.GONE);
                layoutProgress.setVisibility(View.VISIBLE);
            }

            poller.pausePolling();

            // Get params
            Uri uri = Uri.parse(emailUrl);
            String fullUrl = uri.getScheme() + "://" + uri.getAuthority() + "/token/validateAccount?" + uri.getEncodedQuery() + "&html=1";

            OkHttpClient mClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(fullUrl)
                    .build();
            Timber.i("Call -> " + uri.getScheme() + "://" + uri.getAuthority() + "/token/validateAccount");

            // Runs asynchronously: a network failure resumes polling, and a successful HTTP status
            // starts the delayed verification check.
            mClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    poller.resumePolling();
                }

                @Override
                public void onResponse(final com.squareup.okhttp.Response response) {
                    try {
                        // The body is closed unread, since only the status code is used.
                        response.body().close();
                    } catch (IOException e) {
                        Timber.e("onResponse -> " + e.getMessage());
                    }
                    if (!response.isSuccessful()) {
                        Timber.e("onResponse -> " + response.toString());
                    } else {
                        ConfirmEmailActivity.this.CheckEmailConfirmation(mParams);
                    }
                }

            });
        } else {
            poller.resumePolling();
        }
    }

    private static boolean isConfirmationLink(String emailUrl) {
        if (TextUtils.isEmpty(emailUrl) || !emailUrl.contains("confirm.example/?token=")) {
            return false;
        }
        Uri uri = Uri.parse(emailUrl);
        String host = uri.getHost();
        String query = uri.getEncodedQuery();
        if (host == null || query == null || !query.startsWith("token=")) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("confirm.example") || host.endsWith(".confirm.example");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Polling is paused while the screen is not in the foreground and resumed in onResume.
        poller.pausePolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        poller.resumePolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.i("onDestroy->ConfirmationEmail");
        // Ends polling once the screen is destroyed.
        poller.stopPolling();
    }

    @OnClick(R.id.resend_email)
    public void resendConfirmationEmail(View v) {
        // Resending depends on the token from the login in onCreate.
        if (token != null) {
            accountApi.resendEmailVerification(
                    token,
                    new FilipCallback<Boolean>(this) {
                        @Override
                        public void success(Boolean value, Response response) {
                            Toast.makeText(ConfirmEmailActivity.this, R.string.email_sent, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    /**
     * Waits about five seconds off the main thread, then runs one verification query. It holds the
     * activity through a WeakReference, so a screen that has been collected is not kept alive and
     * the query is skipped.
     */
    private static class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {
        private WeakReference<ConfirmEmailActivity> myClassWeakReference;
        private Map<String, String> paramsEmail;

        MyAsyncTask(ConfirmEmailActivity context, Map<String, String> params) {
            myClassWeakReference = new WeakReference<>(context);
            paramsEmail = params;
        }

        @Override
        protected Boolean doInBackground(Void... unused) {
            // The body runs with counter 50 down to 1, so 50 sleeps of 100 ms, about 5000 ms; an
            // interrupt is only logged and the loop goes on.
            int counter = 50;
            do {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Timber.e("Error in CheckEmailConfirmation: " + e.getMessage());
                }
            } while (--counter > 0);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            ConfirmEmailActivity newActivity = myClassWeakReference.get();
            if (newActivity != null) {
                newActivity.restartConfirmEmailActivity(paramsEmail);
            }
        }
    }

    private void CheckEmailConfirmation(Map<String, String> params) {
        Timber.i("Starts email confirmation checking");

        RalsaToApplication app = (RalsaToApplication) getApplication();
        // Refreshes session so that ConfirmEmailCallback sees the current one when the delayed
        // check replies.
        session = app.getSessionManager().current();

        MyAsyncTask task = new MyAsyncTask(this, params);
        task.execute();
    }

    public void restartConfirmEmailActivity(Map<String, String> params) {
        accountApi.isEmailVerified(params, new ConfirmEmailCallback(this));
    }

    private class ConfirmEmailCallback extends FilipCallback<Boolean> {
        ConfirmEmailCallback(Context context) {
            super(context);
        }

        @Override
        public void success(Boolean value, Response response) {
            // Both false and null mean not verified yet; the next poll asks again.
            if (!Boolean.TRUE.equals(value)) {
                Timber.i("Email not verified yet");
                return;
            }
            Timber.i("Email confirmed");

            FilipCallback callback = new UserLoginCallback(ConfirmEmailActivity.this);
            // Without a usable access token it logs in with the stored credentials and completes
            // from UserLoginCallback; otherwise it completes with the session it already holds.
            if (session == null || session.getAccessToken() == null) {
                Timber.d("Don't have access token, loging with email.");
                accountApi.login(
                        whiteLabelId,
                        user.getEmail(),
                        user.getPassword(),
                        "1.0.2a",
                        TimeZone.getDefault().getOffset(new Date().getTime()),
                        callback);
            } else {
                complete(session);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            Timber.e(FilipErrorList.newInstance(error).toString());
        }
    }

    public class UserLoginCallback extends FilipCallback<Session> {
        UserLoginCallback(Context context) {
            super(context);
        }

        @Override
        public void success(Session session, Response response) {
            complete(session);
        }
    }

    private void complete(Session session) {
        // The session is started before navigation, for every call, including a repeated one.
        sessionManager.start(session);

        Bundle parameters = new Bundle();
        parameters.putInt("deviceTypeId", user.getDeviceType());
        // Need to continue as guest?
        if (mEmailOperation == EmailOperation.Confirmation) {
            // Marking Confirmed first means any later call, from the poller or the delayed check,
            // skips both branches, so the link path moves on only once and passes
            // showContinueAsGuest.
            mEmailOperation = EmailOperation.Confirmed;
            parameters.putBoolean("showContinueAsGuest", true);

            nextStepAndFinish(parameters);
        } else if (mEmailOperation != EmailOperation.Confirmed) {
            // Plain path: passes the launching intent's extras on to the next step, or none when
            // there is no intent.
            if (getIntent() != null) {
                nextStepAndFinish(getIntent().getExtras());
            } else {
                nextStepAndFinish();
            }
        }
    }
}
