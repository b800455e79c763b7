/*
 * Leaderboard event payloads: Base stores the response and logs its message when it is not the
 * SUCCESS constant, and GetLeaderboardData adds the fetched leaderboard data.
 */
package com.ralsato.service.event;

import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.leaderboard.LeaderboardData;

import timber.log.Timber;

public class LeaderboardEvent {
    // CHECKSTYLE:OFF

    public static class Base {

        public final BaseResponse response;

        public Base(final BaseResponse response) {

            this.response = response;

            // This is an identity check, so only the SUCCESS instance itself avoids the error log.
            if (response != BaseResponse.SUCCESS) {

                Timber.e(response.message);

            }
        }

    }

    public static final class GetLeaderboardData extends Base {

        public final LeaderboardData leaderboardData;

        public GetLeaderboardData(final BaseResponse response,
                                  final LeaderboardData leaderboardData) {
            super(response);
            this.leaderboardData = leaderboardData;
        }

    }
}
