package com.ralsato.ui.leaderboard;

/**
 * Same screen as LeaderboardV2Fragment.
 */
public class LeaderboardFragment extends LeaderboardV2Fragment {
}
