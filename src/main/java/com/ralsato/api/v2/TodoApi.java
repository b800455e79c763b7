package com.ralsato.api.v2;

import com.ralsato.model.Todo;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface TodoApi {
    @GET("/v2/todo")
    @Headers("Accept-Version: v1.0")
    void getTodos(Callback<List<Todo>> todos);

    /**
     * The item id is sent in a query parameter named zoneId, as in edit.
     */
    @POST("/todo/delete")
    @Headers("Accept-Version: v1.01")
    void delete(@Query("zoneId") int id, Callback<String> todoDeleteCallback);

    @POST("/todo/edit")
    @Headers("Accept-Version: v1.01")
    void edit(@Query("zoneId") int zoneId, @Body Todo todo, Callback<Response> todoEditCallback);

    @POST("/v2/todo")
    @Headers("Accept-Version: v1.0")
    void create(@Query("deviceId") int deviceId, @Body Todo todo, Callback<Response> callback);
}
