/*
 * Fetches leaderboard data through an RxJava stream and reports the outcome in two ways: success
 * as a LeaderboardEvent on the Bus, failure through the caller's callback.
 */
package com.ralsato.service;

import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.LeaderboardApi;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.service.event.LeaderboardEvent;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class LeaderboardService {

    private static final String TAG = DeviceService.class.getName();

    private Retrofit.Builder retrofit;

    private Bus bus;
    private LeaderboardApi leaderboardApi;

    @Inject
    public LeaderboardService(Bus bus, LeaderboardApi leaderboardApi) {
        this.bus = bus;
        this.leaderboardApi = leaderboardApi;
    }

    public void fetchLeaderboardData(FilipCallback<Boolean> callback) {
        // The request runs on the io scheduler and both handlers run on the Android main thread,
        // so Bus subscribers and the callback are called there.
        leaderboardApi.fetchLeaderboardData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                       data -> {
                           bus.post(new LeaderboardEvent.GetLeaderboardData(
                                    BaseResponse.SUCCESS, data));
                        },
                        e -> {
                            // The callback is used only for errors and is never called on success.
                            callback.failure(e);
                        });
    }
}
