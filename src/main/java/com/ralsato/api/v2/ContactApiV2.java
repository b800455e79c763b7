/*
 * Retrofit 2 contact endpoints that return RxJava 2 Observables: create, update and delete by path
 * id, list all contacts, and fetch an avatar as a raw body.
 */
package com.ralsato.api.v2;

import com.ralsato.model.contact.Contact;
import com.ralsato.model.contact.ContactList;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContactApiV2 {
    @POST("v2/contact")
    Observable<ResponseBody> add(@Body Contact contact);

    @PUT("v2/contact/{id}")
    Observable<ResponseBody> update(@Path("id") int contactId, @Body Contact contact);

    @DELETE("v2/contact/{id}")
    Observable<ResponseBody> delete(@Path("id") int contactId);

    /**
     * Unlike the other paths, this one has no v2 prefix; paths without a leading slash resolve
     * relative to the base URL.
     */
    @GET("contact/image")
    Observable<ResponseBody> getAvatarForContact(@Query("contactId") int contactId);

    @GET("v2/contact")
    Observable<ContactList> contacts();
}
