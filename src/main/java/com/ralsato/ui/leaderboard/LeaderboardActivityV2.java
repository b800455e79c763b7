package com.ralsato.ui.leaderboard;

/**
 * Same screen as LeaderboardActivity.
 */
public class LeaderboardActivityV2 extends LeaderboardActivity {
}
