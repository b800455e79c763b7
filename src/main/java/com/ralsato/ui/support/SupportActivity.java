/*
 * Hosts a new SupportFragment as the only content, returned from createFragment.
 */
package com.ralsato.ui.support;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

public class SupportActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new SupportFragment();
    }
}
