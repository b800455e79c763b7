/*
 * Retrofit 1 callback endpoints that fetch the notifications from the last 48 hours for every
 * device and delete all events.
 */
package com.ralsato.api.v2;

import com.ralsato.model.Notification;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Headers;

public interface EventApi {
    @GET("/event/last48Hour") @Headers("Accept-Version: v1.01") void getNotificationForAllDevices(Callback<List<Notification>> callback);

    @GET("/event/deleteAll") @Headers("Accept-Version: v1.01") void deleteAll(Callback<Response> callback);
}
