/*
 * Declares the SIM activation calls as Observables that each emit one CatalystResponse: a pass key
 * for an iccid, creating a user together with a device, reading a device, and updating the user
 * named by email.
 */
package com.ralsato.api.catalyst;

import com.ralsato.api.catalyst.models.CatalystResponse;
import com.ralsato.api.catalyst.models.CatalystUser;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * SIM activation service. Every reply is a CatalystResponse; errorCode 1 means success.
 */
public interface CatalystApi {

    @GET("passkey/{iccid}")
    Observable<CatalystResponse> generatePassKey(@Path("iccid") String iccid);

    @POST("users")
    Observable<CatalystResponse> createUserAndDevice(@Body CatalystUser catalystUser);

    @GET("devices/{deviceId}")
    Observable<CatalystResponse> fetchDeviceDetails(@Path("deviceId") String deviceId);

    /**
     * The email goes into the path and the body carries the user's fields.
     */
    @PUT("users/{email}")
    Observable<CatalystResponse> updateUser(@Path("email") String email, @Body CatalystUser catalystUser);
}
