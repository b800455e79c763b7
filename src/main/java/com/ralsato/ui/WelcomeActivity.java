/*
 * Entry screen for signed-out users, with handlers that open the onboarding, sign-in, shop and
 * account-creation flows. A hidden log view appears after seven quick taps on the background
 * image, with each gap at most 300 ms. The log view is hidden again on every onResume. When the
 * CREATE_ACCOUNT extra is true, the activity goes straight to registration step 0.
 */
package com.ralsato.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.R;
import com.ralsato.api.v2.RxLogger;
import com.ralsato.ui.onboarding.OnboardingPagerActivity;

import timber.log.Timber;

public class WelcomeActivity extends BaseRegistrationActivity {

    private static final String TAG = "WelcomeActivity";

    /**
     * Time of the last background tap and the count of taps in the current rapid series, both
     * reset in onCreate.
     */
    private long mLastClick;
    private int mNbClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLastClick = 0;
        mNbClick = 0;

        setContentView(R.layout.activity_welcome);

        ImageView backGndImg = ((ImageView) findViewById(R.id.ImageViewBackGround));
        // These views are null-checked, so a layout without them still loads.
        if (backGndImg != null) {
            backGndImg.setOnClickListener(mBackGroundListener);
        }

        TextView buyNowButton = (TextView) findViewById(R.id.btnBuyNow);
        if (buyNowButton != null) {
            buyNowButton.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra("CREATE_ACCOUNT")) {
            // The extra must be present and true; a false value leaves the welcome screen as it
            // is.
            boolean createAccount = getIntent().getBooleanExtra("CREATE_ACCOUNT", false);
            if (createAccount) {
                goToStep(0, Bundle.EMPTY);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hiding the log view on each resume means the seven-tap unlock lasts only until the next
        // resume.
        ShowLogInfo(false);
    }

    public void onDemoClick(View view) {
        startActivity(new Intent(this, OnboardingPagerActivity.class));
    }

    public void onWatchDemoClick(View view) {
        Toast.makeText(this, "Oh oh oh. This is an feature!", Toast.LENGTH_LONG).show();
    }

    public void onDontHaveClick(View view) {
        Toast.makeText(this, "Oh oh oh. This is an feature!", Toast.LENGTH_LONG).show();
    }

    public void onBuyNowClick(View view) {
        // Opens the shop URL from a string resource in whatever app handles ACTION_VIEW.
        Uri fullUrl = Uri.parse(getString(R.string.ralsato_eshop_support_url));
        Intent intent = new Intent(Intent.ACTION_VIEW, fullUrl);
        startActivity(intent);
    }

    public void onLogClick(View view) {
        // Hands this activity to the shared RxLogger instance to send its log.
        RxLogger.getInstance().sendLog(this);
    }

    public void onCreateAccountClick(View view) {
        goToStep(0, Bundle.EMPTY);
    }

    public void onSignInClick(View view) {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.welcome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void ShowLogInfo(boolean show) {

        // The view is shown or hidden only if the layout has it; GONE also removes it from layout.
        TextView txt = (TextView) findViewById(R.id.log);
        if (txt != null) {
            Timber.i("Log infos is shown : " + show);
            txt.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    private View.OnClickListener mBackGroundListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            final int MAX_TIME_BETWEEN_CLICKS = 300; // ms
            long current_time = System.currentTimeMillis();
            // On the first tap mLastClick is 0, so the elapsed time is huge and the count
            // restarts.
            long ellapse_time = current_time - mLastClick;

            mLastClick = current_time;

            // With taps 200 ms apart, the count climbs from 1 to 7. A 350 ms gap resets it to 0,
            // and the increment below then makes it 1.
            if (ellapse_time > MAX_TIME_BETWEEN_CLICKS) {
                mNbClick = 0;
            }
            mNbClick++;

            // The check is for exactly 7, so further quick taps keep raising the count without
            // showing the view again.
            if (mNbClick == 7) {
                TextView txt = (TextView) findViewById(R.id.log);
                if (txt != null) {
                    //We enable the log display
                    ShowLogInfo(true);
                }
            }

        }
    };
}
