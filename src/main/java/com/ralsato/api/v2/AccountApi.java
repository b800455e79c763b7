/*
 * Declares the account endpoints for Retrofit 1: registration, login, logout, password changes,
 * account and email verification, and the country list. Retrofit builds the implementation.
 * Methods that take a Callback return void and deliver their result asynchronously, while methods
 * that return an Observable send the request when subscribed. Every method pins its server API
 * version with an Accept-Version header, so calls to the same path can carry different versions.
 */
package com.ralsato.api.v2;

import com.ralsato.model.Country;
import com.ralsato.model.Session;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface AccountApi {

    @Headers("Accept-Version: v1.02")
    @POST("/user/register") void create(@Body UserRegistration user, Callback<User> callback);

    @Headers("Accept-Version: v1.01")
    @POST("/token") @FormUrlEncoded void login(@Field("WhiteLabelId") String whiteLabelId, @Field("username") String userName, @Field("password") String password, @Field("build") String build, @Field("offset") int offset, Callback<Session> callback);

    @Headers("Accept-Version: v1.01")
    @POST("/token") @FormUrlEncoded Observable<Session> login(@Field("WhiteLabelId") String whiteLabelId, @Field("username") String userName, @Field("password") String password, @Field("build") String build, @Field("offset") int offset);

    @GET("/countries/getAll") @Headers("Accept-Version: v1.01") void getCountries(Callback<List<Country>> callback);

    /**
     * The session token is sent unchanged as the Authorization header value, so any prefix the
     * server expects must already be part of the argument.
     */
    @GET("/user/logout") @Headers("Accept-Version: v1.0") void logout(@Header("Authorization") String sessionToken, Callback<Response> callback);

    @Headers("Accept-Version: v1.01")
    @POST("/token/changePassword") void changeTokenPassword(@Body Map<String, String> params, Callback<Response> callback);

    @Headers("Accept-Version: v1.02")
    @POST("/user/changePassword") Observable<Response> changePassword(@Body Map<String, String> params);

    @GET("/token/validateAccount")
    @Headers("Accept-Version: v1.01") Observable<Response> isAccountValidated(@Query("token") String token);

    @GET("/user/emailVerification") @Headers("Accept-Version: v1.01") void resendEmailVerification(@Header("Authorization") String sessionToken, Callback<Boolean> callback);

    @Headers("Accept-Version: v1.02")
    @POST("/user/isVerified") void isEmailVerified(@Body Map<String, String> params, Callback<Boolean> callback);
}
