package com.ralsato.ui.leaderboard;

import android.app.Fragment;

import com.ralsato.ui.SingleFragmentActivity;

/**
 * Hosts the step leaderboard; the starter passes the devices under LeaderboardV2Fragment.EXTRA_DEVICES.
 */
public class LeaderboardActivity extends SingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return LeaderboardV2Fragment.newInstance();
    }
}
