/*
 * Wraps CallApi so a caller can ask a device to place a call to a contact and hear back through a
 * callback on the main thread.
 */
package com.ralsato.service;

import com.ralsato.api.FilipCallback;
import com.ralsato.api.call.CallApi;
import com.ralsato.api.call.models.CallInformation;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
public class CallService {

    public static final String CALL_ACCEPTED = "com.ralsato.pushnotifications.call.accepted";

    public static final String CALL_DECLINED = "com.ralsato.pushnotifications.call.declined";

    public static final String CALL_ENDED = "com.ralsato.pushnotifications.call.ended";

    private CallApi callApi;

    @Inject
    public CallService(Bus bus, CallApi callApi, Retrofit.Builder retrofit) {
        this.callApi = callApi;
    }

    /**
     * The request runs on the I/O scheduler and the callback on the Android main thread. Any
     * emitted response counts as success and reports true with a null second argument. Any error
     * goes to failure unchanged.
     */
    public void requestCallFromDevice(int deviceId, int contactId, FilipCallback<Boolean> callback) {
        callApi.requestCallFromDevice(new CallInformation(deviceId, contactId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    callback.success(true, null);
                }, throwable -> {
                    callback.failure(throwable);
                });
    }
}
