/*
 * Hosts a new ForgotPasswordFragment with no arguments.
 */
package com.ralsato.ui.forgotpassword;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

public class ForgotPasswordActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new ForgotPasswordFragment();
    }
}
