/*
 * Starts over-the-air update operations for a device through OtaApi and reports each result on the
 * Bus. Each method sends only the device id and returns immediately. The callback posts an
 * OtaEvent carrying the original Device plus any returned data, so subscribers can tell which
 * device the result concerns. Every failure is posted as a generic ServiceFailureEvent wrapping
 * the RetrofitError.
 */
package com.ralsato.service;

import com.ralsato.api.v2.OtaApi;
import com.ralsato.model.ChangeLog;
import com.ralsato.model.Device;
import com.ralsato.model.Ota;
import com.ralsato.service.event.OtaEvent;
import com.ralsato.service.event.ServiceFailureEvent;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@Singleton
public class OtaService {
    private static final String TAG = UserService.class.getName();
    private Bus bus;
    private OtaApi otaApi;

    @Inject public OtaService(Bus bus, OtaApi otaApi) {
        this.bus = bus;
        this.otaApi = otaApi;
    }

    /**
     * device must be non-null because getId is called before the request is sent. It is final so
     * the callback can capture it.
     */
    public void getChanges(final Device device) {
        otaApi.getChangeLog(device.getId(), new Callback<ChangeLog>() {
            @Override
            public void success(ChangeLog changeLog, Response response) {
                bus.post(new OtaEvent.GetChangeLog(device, changeLog));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServiceFailureEvent(error));
            }
        });
    }

    /**
     * Success carries no body, so the Start event holds only the device.
     */
    public void begin(final Device device) {
        otaApi.startOta(device.getId(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new OtaEvent.Start(device));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServiceFailureEvent(error));
            }
        });
    }

    /**
     * The Ota object returned by the server is passed unchanged into the Check event together with
     * the device.
     */
    public void check(final Device device) {
        otaApi.checkOta(device.getId(), new Callback<Ota>() {
            @Override
            public void success(Ota ota, Response response) {
                bus.post(new OtaEvent.Check(device, ota));
            }

            @Override
            public void failure(RetrofitError error) {
                bus.post(new ServiceFailureEvent(error));
            }
        });
    }

}
