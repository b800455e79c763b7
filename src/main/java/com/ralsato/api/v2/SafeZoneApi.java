/*
 * Retrofit 1 calls to list, delete, edit and create safe zones, each delivering its result
 * asynchronously to a Callback. A zone is addressed by the zoneId query parameter and its data
 * travels as the request body. create sends Accept-Version v1.02 and the others send v1.01.
 */
package com.ralsato.api.v2;

import com.ralsato.model.SafeZone;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface SafeZoneApi {
	@GET("/safezone/list")
	@Headers("Accept-Version: v1.01")
    void getSafeZones(Callback<List<SafeZone>> safeZones);

	@POST("/safezone/delete")
	@Headers("Accept-Version: v1.01")
    void delete(@Query("zoneId") int id, Callback<String> safeZoneDeleteCallback);

	@POST("/safezone/edit")
	@Headers("Accept-Version: v1.01")
    void edit(@Query("zoneId") int zoneId, @Body SafeZone safeZone, Callback<Response> safeZoneEditCallback);

	@POST("/safezone/add")
	@Headers("Accept-Version: v1.02")
    void create(@Body SafeZone safeZone, Callback<Response> callback);
}
