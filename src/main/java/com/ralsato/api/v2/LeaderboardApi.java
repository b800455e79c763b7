/*
 * Retrofit 2 GET that emits the step-counter leaderboard as an RxJava 2 Observable.
 */
package com.ralsato.api.v2;

import com.ralsato.model.leaderboard.LeaderboardData;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface LeaderboardApi {

    @GET("v2/stepcounter")
    Observable<LeaderboardData> fetchLeaderboardData();
}
