package com.ralsato.api;

import com.ralsato.api.geocode.GeocodeResults;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Turns a free-text address into positions. params may bias the search (lat, lon, maxResp).
 */
public interface GeocodeApi {

    @GET("/search/2/geocode/{query}.json")
    void search(@Path("query") String query, @QueryMap Map<String, String> params, Callback<GeocodeResults> callback);
}
