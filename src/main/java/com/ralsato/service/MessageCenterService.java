/*
 * Wraps EventApi asynchronously and turns the outcome of each notification call into an event on
 * the shared Bus. Each method starts a Retrofit request and returns at once. The callback then
 * posts a success event or, on failure, a failure event carrying a FilipErrorList built from the
 * RetrofitError. Bus subscribers receive the results, not the caller.
 */
package com.ralsato.service;

import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.EventApi;
import com.ralsato.model.Notification;
import com.ralsato.service.event.MessageCenterEvent;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance is shared, and bus and eventApi are set only by the constructor.
 */
@Singleton
public class MessageCenterService {
    private static final String TAG = MessageCenterService.class.getName();
    private Bus bus;
    private EventApi eventApi;

    @Inject public MessageCenterService(Bus bus, EventApi eventApi) {
        this.bus = bus;
        this.eventApi = eventApi;
    }

    public void getNotificationForAllDevices() {
        eventApi.getNotificationForAllDevices(new Callback<List<Notification>>() {
            @Override public void success(List<Notification> notifications, Response response) {
                // The notifications list is posted exactly as received, which includes an empty
                // list.
                bus.post(new MessageCenterEvent.Get(notifications));
            }

            @Override public void failure(RetrofitError error) {
                FilipErrorList filipErrorList = FilipErrorList.newInstance(error);
                bus.post(new MessageCenterEvent.GetFailed(filipErrorList));
            }
        });
    }

    /**
     * A ResponseCallback is used because there is no body to parse; success receives only the raw
     * Response.
     */
    public void deleteAll() {
        eventApi.deleteAll(new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new MessageCenterEvent.DeleteAll());
            }

            @Override
            public void failure(RetrofitError error) {
                FilipErrorList filipErrorList = FilipErrorList.newInstance(error);
                bus.post(new MessageCenterEvent.DeleteAllFailed(filipErrorList));
            }
        });
    }
}
