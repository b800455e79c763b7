/*
 * Retrofit 1 map refresh for one device; the call is synchronous, blocking its caller and
 * returning the raw Response.
 */
package com.ralsato.api.v2;

import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface MapApi {

	@GET("/map/refresh")
	@Headers("Accept-Version: v1.01")
	Response refresh(@Query("deviceId") int deviceId);

}
