/*
 * Fetches the safe-zone list through SafeZoneApi and reports the result on the Bus. get returns at
 * once, and the callback posts a SafeZoneEvent.Get with the list or a ServiceFailureEvent with the
 * RetrofitError.
 */
package com.ralsato.service;

import com.ralsato.api.v2.SafeZoneApi;
import com.ralsato.model.SafeZone;
import com.ralsato.service.event.SafeZoneEvent;
import com.ralsato.service.event.ServiceFailureEvent;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Not a singleton, so each injected copy posts to whichever Bus it was constructed with.
 */
public class SafeZoneService {
    private static final String TAG = UserService.class.getName();
    private Bus bus;
    private SafeZoneApi safeZoneApi;

    @Inject public SafeZoneService(Bus bus, SafeZoneApi safeZoneApi) {
        this.bus = bus;
        this.safeZoneApi = safeZoneApi;
    }

    public void get() {
        safeZoneApi.getSafeZones(new Callback<List<SafeZone>>() {
            @Override
            public void success(List<SafeZone> safeZones, Response response) {
                bus.post(new SafeZoneEvent.Get(safeZones));
            }

            @Override
            public void failure(RetrofitError error) {
                // Failures are posted as the generic ServiceFailureEvent, with no FilipErrorList
                // built here.
                bus.post(new ServiceFailureEvent(error));
            }
        });
    }

}
