/*
 * Hosts a single ChangePasswordFragment and, once the password change is reported, leaves the
 * screen as a back press would.
 */
package com.ralsato.ui.settings;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

public class ChangePasswordActivity extends SingleFragmentActivity implements ChangePasswordFragment.Callbacks {

    @Override
    protected Fragment createFragment() {
        return ChangePasswordFragment.newInstance();
    }

    @Override
    public void onPasswordChanged() {
        this.onBackPressed();
    }
}
