/*
 * Over-the-air update calls for a device: check for an update, start it, and fetch its change log.
 * Each is a GET with deviceId as query parameter, and the result goes asynchronously to a Retrofit
 * 1 Callback. No Accept-Version header is sent.
 */
package com.ralsato.api.v2;

import com.ralsato.model.ChangeLog;
import com.ralsato.model.Ota;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface OtaApi {

    @GET("/ota/check")
    void checkOta(@Query("deviceId") int deviceId, Callback<Ota> callback);

    @GET("/ota/start")
    void startOta(@Query("deviceId") int deviceId, Callback<Response> callback);

    @GET("/ota/logs")
    void getChangeLog(@Query("deviceId") int deviceId, Callback<ChangeLog> callback);
}
