/*
 * Retrofit 1 endpoints for a device's SMS: listing messages and sending one. Both return RxJava 1
 * Observables that run the request on subscription. Both send Accept-Version v1.01 and pass the
 * device as the deviceId query parameter.
 */
package com.ralsato.api.v2;

import com.ralsato.model.Message;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface MessageApi {
    @GET("/sms/list")
    @Headers("Accept-Version: v1.01")
    Observable<List<Message>> getSmsMessages(@Query("deviceId") int deviceId);

    /**
     * The map becomes the request body through the configured converter; its keys are not checked
     * here.
     */
    @POST("/sms/send")
    @Headers("Accept-Version: v1.01")
    Observable<Response> sendSms(@Query("deviceId") int deviceId, @Body Map<String, String> body);
}
