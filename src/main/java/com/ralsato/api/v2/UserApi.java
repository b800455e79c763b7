/*
 * Retrofit 1 calls for the signed-in user's profile, password, preferences, configuration, image,
 * operators and push token, plus alarm and school-mode management. Most return results to a
 * Callback; getImage and get return RxJava 1 Observables and setGcm is synchronous. Alarm and
 * school-mode methods share the same /alarm endpoints.
 */
package com.ralsato.api.v2;

import com.ralsato.model.Alarm;
import com.ralsato.model.AlarmList;
import com.ralsato.model.Operator;
import com.ralsato.model.User;
import com.ralsato.model.UserConfiguration;
import com.ralsato.model.UserPreferences;
import com.ralsato.model.UserRegistration;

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

public interface UserApi {
    @Headers("Accept-Version: v1.01")
    @POST("/user/update")
    void updateUserProfile(@Body UserRegistration userRegistration, Callback<Response> callback);

    @GET("/user/profile")
    @Headers("Accept-Version: v1.01")
    void getUserProfile(Callback<User> callback);

    @POST("/user/passwordchange")
    @Headers("Accept-Version: v1.01")
    void changePassword(@Body Map<String, String> params, Callback<Response> response);

    @Headers("Accept-Version: v1.01")
    @POST("/user/updatePreferences")
    void updatePreferences(@Body UserPreferences preferences,
                           Callback<Response> callback);

    @GET("/alarm/list")
    @Headers("Accept-Version: v1.02")
    void getAlarms(Callback<AlarmList> alarmsCallback);

    /**
     * Sends exactly the same request as getAlarms: same path, same header.
     */
    @GET("/alarm/list")
    @Headers("Accept-Version: v1.02")
    void getSchoolModes(Callback<AlarmList> alarmsCallback);

    /**
     * This call and the alarm edit, add and delete calls send no Accept-Version header.
     */
    @GET("/user/configuration")
    void getUserConfiguration(Callback<UserConfiguration> callback);

    @POST("/alarm/edit")
    void setAlarm(@Query("alarmId") int alarmId, @Body Alarm alarm, Callback<Response> callback);

    /**
     * Same request as setAlarm: alarmId in the query and the Alarm as body.
     */
    @POST("/alarm/edit")
    void setSchoolMode(@Query("alarmId") int alarmId, @Body Alarm alarm, Callback<Response> callback);

    @POST("/alarm/add")
    void createAlarm(@Body Alarm alarm, Callback<Response> callback);

    /**
     * Identical to createAlarm.
     */
    @POST("/alarm/add")
    void createSchoolMode(@Body Alarm alarm, Callback<Response> callback);

    @POST("/alarm/delete")
    void deleteAlarm(@Query("alarmId") int alarmId, Callback<Response> callback);

    /**
     * Identical to deleteAlarm.
     */
    @POST("/alarm/delete")
    void deleteSchoolMode(@Query("alarmId") int alarmId, Callback<Response> callback);

    @GET("/user/image")
    @Headers("Accept-Version: v1.01")
    void getUserImage(@Query("userId") int userId, Callback<Response> callback);

    /**
     * Same request as getUserImage, emitted from an Observable instead of a Callback.
     */
    @GET("/user/image")
    @Headers("Accept-Version: v1.01")
    Observable<Response> getImage(@Query("userId") int userId);

    @GET("/user/operators")
    @Headers("Accept-Version: v1.01")
    void getOperators(Callback<List<Operator>> callback);

    @GET("/user/preferences")
    @Headers("Accept-Version: v1.01")
    void getUserPreferences(Callback<UserPreferences> callback);

    /**
     * Synchronous: blocks its caller until the server answers and returns the raw Response, so it
     * cannot run on the Android main thread.
     */
    @Headers("Accept-Version: v1.01")
    @POST("/user/setGcm")
    Response setGcm(@Body Map<String, String> token);

    /**
     * Same request as getUserProfile, emitted from an Observable instead of a Callback.
     */
    @GET("/user/profile")
    @Headers("Accept-Version: v1.01")
    Observable<User> get();
}
