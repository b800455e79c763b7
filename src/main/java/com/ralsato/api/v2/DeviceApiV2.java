/*
 * Retrofit 2 device endpoints. Registration returns a Call that the caller must execute or enqueue
 * and that can run only once, while the avatar and profile calls return Observables; the profile
 * map is sent as the request body.
 */
package com.ralsato.api.v2;

import com.ralsato.model.Device;
import com.ralsato.model.Identifiable;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DeviceApiV2 {
    @POST("v2/device/register")
    Call<Identifiable> registerDevice(@Body Device device, @Query("Type") int forceCheck);

    @GET("device/image")
    Observable<ResponseBody> fetchChildAvatar(@Query("deviceId") int selectedDeviceId);

    @POST("v2/device-profile")
    Observable<ResponseBody> setDeviceProfile(@Body Map<String, Integer> data);
}
