/*
 * Supplies Retrofit with the API base URL. Both regional URLs are read from string resources when
 * the endpoint is constructed, and getUrl returns the US one.
 */
package com.ralsato;

import retrofit.Endpoint;

public class FilipApiEndpoint implements Endpoint {

    public static final String US_REGION_CODE = "US";
    public static final String EU_REGION_CODE = "EU";

    private RalsaToApplication app;

    private String usApiUrl;
    private String euApiUrl;

    public FilipApiEndpoint(RalsaToApplication application) {
        this.app = application;
        this.euApiUrl = app.getString(R.string.api_url_eu);
        this.usApiUrl = app.getString(R.string.api_url_us);
    }

    @Override
    public String getUrl() {
        return usApiUrl;
    }

    @Override
    public String getName() {
        return null;
    }

}
