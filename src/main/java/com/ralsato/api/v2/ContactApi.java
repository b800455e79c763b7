/*
 * Retrofit 1 callback endpoints for fetching a contact's image and for adding or editing a
 * contact; edit passes the contact id as a query parameter and the changed contact as the body.
 */
package com.ralsato.api.v2;

import com.ralsato.model.contact.Contact;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ContactApi {

    @GET("/contact/image") void getImage(@Query("contactId") int contactId, Callback<Response> callback);

    @POST("/contact/add") @Headers("Accept-Version: v1.02") void add(@Body Contact contact, Callback<Response> callback);

    @POST("/contact/edit") @Headers("Accept-Version: v1.02") void edit(@Query("contactId") int contactId, @Body Contact contact, Callback<Response> callback);

}
