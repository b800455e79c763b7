package com.ralsato.ui.forgotpassword;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

/**
 * Opened from the e-mailed reset link with the link's token in the extra "token".
 */
public class PasswordUpdateActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return PasswordUpdateFragment.newInstance(getIntent().getStringExtra("token"));
    }
}
