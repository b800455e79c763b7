/*
 * Retrofit 1 endpoints for a parent's devices: power and emergency commands, device and other
 * settings, child profile and image, registration and activation codes, call logs, daily location
 * history, and map views of all devices. Callback methods run asynchronously, Observable methods
 * send when subscribed, and getDevicesSync blocks the calling thread until the reply is parsed.
 * Most methods carry an Accept-Version header; those without one send none. Several calls exist as
 * overloads that share a path and version but differ in delivery style, and each overload names
 * its path on its own.
 */
package com.ralsato.api.v2;

import android.util.Pair;

import com.ralsato.api.geocode.DeviceHomeSafeZone;
import com.ralsato.model.Call;
import com.ralsato.model.ChildProfile;
import com.ralsato.model.Device;
import com.ralsato.model.DeviceSettings;
import com.ralsato.model.Identifiable;
import com.ralsato.model.Language;
import com.ralsato.model.LocationHistory;
import com.ralsato.model.OtherDeviceSettings;
import com.ralsato.model.SafeZone;
import com.ralsato.model.StatusCard;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface DeviceApi {
    @GET("/device/shutdown")
    @Headers("Accept-Version: v1.01")
    void shutdown(@Query("deviceId") int deviceId, Callback<Response> callback);

    @GET("/device/startEmergency")
    @Headers("Accept-Version: v1.01")
    void startEmergency(@Query("deviceId") int deviceId, Callback<Response> callback);

    @GET("/device/stopEmergency")
    @Headers("Accept-Version: v1.01")
    void stopEmergency(@Query("deviceId") int deviceId, Callback<Response> callback);

    /**
     * The singular /device/setting is separate from the /device/settings path used by
     * getDeviceSettings below; these two calls send no Accept-Version header.
     */
    @GET("/device/setting")
    void getOtherDeviceSettings(@Query("deviceId") int deviceId, Callback<OtherDeviceSettings> callback);

    @POST("/device/setting")
    void updateOtherDeviceSettings(@Query("deviceId") int deviceId, @Body OtherDeviceSettings otherDeviceSettings, Callback<Response> callback);

    @GET("/map")
    @Headers("Accept-Version: v1.01")
    void getDevices(Callback<List<Device>> callback);

    @GET("/map")
    @Headers("Accept-Version: v1.01")
    Observable<List<Device>> getDevices();

    /**
     * Sends the same request as the two getDevices overloads but returns the parsed list directly,
     * so it must not run on the Android main thread.
     */
    @GET("/map")
    @Headers("Accept-Version: v1.01")
    List<Device> getDevicesSync();

    @GET("/map/location")
    @Headers("Accept-Version: v1.01")
    void getDevice(@Query("deviceId") int deviceId, Callback<Device> callback);

    @GET("/device/languages")
    void getLanguages(Callback<List<Language>> callback);

    @POST("/device/updateAddress")
    @Headers("Accept-Version: v1.01")
    void updateAddress(@Query("deviceId") int deviceId, @Body DeviceHomeSafeZone deviceHomeSafeZone, Callback<Response> callback);

    @GET("/device/profile")
    @Headers("Accept-Version: v1.01")
    Observable<ChildProfile> getChildProfile(@Query("deviceId") int deviceId);

    @POST("/device/updateProfile")
    @Headers("Accept-Version: v1.01")
    Observable<Response> updateChildProfile(@Query("deviceId") int deviceId, @Body ChildProfile childProfile);

    @GET("/device/profile")
    @Headers("Accept-Version: v1.01")
    void getChildProfile(@Query("deviceId") int deviceId, Callback<ChildProfile> callback);

    @POST("/device/updateProfile")
    @Headers("Accept-Version: v1.01")
    void updateChildProfile(@Query("deviceId") int deviceId, @Body ChildProfile childProfile, Callback<Response> callback);

    @GET("/device/image")
    @Headers("Accept-Version: v1.01")
    Observable<Response> getChildImage(@Query("deviceId") int deviceId);

    @GET("/device/image")
    @Headers("Accept-Version: v1.01")
    void getChildImage(@Query("deviceId") int deviceId, Callback<Response> callback);

    @POST("/device/register")
    @Headers("Accept-Version: v1.02")
    void registerDevice(@Body Device device, @Query("Type") int forceCheck, Callback<Identifiable> callback);

    @GET("/device/reset")
    void resetDevice(@Query("deviceId") int deviceId, Callback<Response> callback);

    @GET("/device/settings")
    @Headers("Accept-Version: v1.01")
    void getDeviceSettings(@Query("deviceId") int deviceId, Callback<DeviceSettings> callback);

    @POST("/device/settings")
    @Headers("Accept-Version: v1.01")
    void updateDeviceSettings(@Query("deviceId") int deviceId, @Body DeviceSettings deviceSettings, Callback<Response> callback);

    @GET("/device/calllogs")
    @Headers("Accept-Version: v1.01")
    void getCallHistory(@Query("deviceId") int deviceId, Callback<List<Call>> callback);

    @GET("/device/dailyLocationHistory")
    @Headers("Accept-Version: v1.01")
    void getLocationHistory(@Query("deviceId") int deviceId, @Query("date") long date, Callback<List<LocationHistory>> callback);

    /**
     * The query type=1 is fixed in the path. The Pair result type matches
     * GsonTypeAdapters.PAIR_DEVICES_AND_SAFE_ZONE_TYPE_TOKEN, whose deserializer splits the reply
     * object's Devices and SafeZones arrays into the two collections.
     */
    @GET("/map?type=1")
    @Headers("Accept-Version: v1.01")
    void getDevicesWithSafeZones(Callback<Pair<Collection<Device>, Collection<SafeZone>>> callback);

    @POST("/device/sendActivationCode")
    @Headers("Accept-Version: v1.01")
    void sendActivationCode(@Query("Type") int forceCheck, @Body Map<String, String> params, Callback<Response> callback);

    /**
     * Uses the same path as getDevice with the fixed query type=1, but reads the reply as a
     * StatusCard instead of a Device.
     */
    @GET("/map/location?type=1")
    @Headers("Accept-Version: v1.01")
    void getStatusCard(@Query("deviceId") int deviceId, Callback<StatusCard> callback);
}
