/*
 * Performs contact list, edit, add and delete calls through the RxJava-based ContactApiV2 and
 * fetches contact images through the callback-based ContactApi, posting results to the Otto bus.
 * The Rx calls run on the I/O scheduler and post from the Android main thread. They turn errors
 * into a BaseResponse built with a fresh Retrofit from the shared builder. Image fetches decode
 * the response body into a Bitmap and post it keyed by contact id, or post a failure event with
 * that id.
 */
package com.ralsato.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsato.api.v2.ContactApi;
import com.ralsato.api.v2.ContactApiV2;
import com.ralsato.model.common.BaseResponse;
import com.ralsato.model.contact.Contact;
import com.ralsato.model.contact.ContactList;
import com.ralsato.service.event.ContactEvent;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import retrofit2.Retrofit;

@Singleton
public class ContactService {

    private Bus bus;
    private ContactApi contactApi;
    private final ContactApiV2 apiV2;
    private Retrofit.Builder retrofit;

    @Inject
    public ContactService(Bus bus, ContactApi contactApi, ContactApiV2 apiV2, Retrofit.Builder retrofit) {
        this.bus = bus;
        this.contactApi = contactApi;
        this.apiV2 = apiV2;
        this.retrofit = retrofit;
    }

    public void contacts() {
        apiV2.contacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactList -> {
                    bus.post(new ContactEvent.GetContacts(BaseResponse.SUCCESS, contactList));
                }, throwable -> {
                    // On error, listeners still get a list, ContactList.empty(), alongside the
                    // error status.
                    bus.post(new ContactEvent.GetContacts(BaseResponse.create(throwable, retrofit.build()), ContactList.empty()));
                });
    }

    /**
     * Edit and delete events carry only the status; the response body is ignored.
     */
    public void editContact(Contact contact) {
        apiV2.update(contact.id(), contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    bus.post(new ContactEvent.Edit(BaseResponse.SUCCESS));
                }, throwable -> {
                    bus.post(new ContactEvent.Edit(BaseResponse.create(throwable, retrofit.build())));
                });
    }

    public void addContact(Contact contact) {
        apiV2.add(contact)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    // The contact that was sent is echoed back in both the success and the error
                    // event, so a listener can tell which add finished.
                    bus.post(new ContactEvent.Add(BaseResponse.SUCCESS, contact));
                }, throwable -> {
                    bus.post(new ContactEvent.Add(BaseResponse.create(throwable, retrofit.build()), contact));
                });
    }

    public void deleteContact(Contact contact) {
        apiV2.delete(contact.id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    bus.post(new ContactEvent.Delete(BaseResponse.SUCCESS));
                }, throwable -> {
                    bus.post(new ContactEvent.Delete(BaseResponse.create(throwable, retrofit.build())));
                });
    }

    public void getImage(final int contactId) {
        contactApi.getImage(contactId, new ResponseCallback() {
            @Override
            public void success(Response response) {
                try {
                    // Only status 200 is decoded; a success callback with any other status posts
                    // neither an image nor a failure event.
                    if (response.getStatus() == 200) {
                        InputStream in = response.getBody().in();
                        // BitmapFactory.decodeStream returns null for undecodable data rather than
                        // throwing, so GetImage can carry a null bitmap. Only exceptions, such as
                        // from reading the body, lead to GetImageFailed.
                        Bitmap bitmap = BitmapFactory.decodeStream(in);

                        bus.post(new ContactEvent.GetImage(contactId, bitmap));
                    }
                } catch (Exception e) {
                    bus.post(new ContactEvent.GetImageFailed(contactId));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ContactEvent.GetImageFailed(contactId));
            }
        });
    }

}
