/*
 * Hosts a new DailyPlannerFragment with no arguments inside SingleFragmentActivity's layout.
 */
package com.ralsato.ui.daily_planner;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

public class DailyPlannerActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return new DailyPlannerFragment();
    }
}
