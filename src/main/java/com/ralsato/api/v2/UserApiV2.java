/*
 * Retrofit 2 call returning a user's image as a raw ResponseBody in an RxJava 2 Observable.
 */
package com.ralsato.api.v2;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApiV2 {

    @GET("user/image")
    Observable<ResponseBody> fetchUserImage(@Query("userId") int userId);
}
