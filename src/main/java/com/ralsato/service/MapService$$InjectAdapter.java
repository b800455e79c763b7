/*
 * Supplies MapService objects to Dagger by calling the no-argument constructor and then filling
 * its two injected fields. attach must run first so the MapApi and DeviceApi bindings are resolved
 * through the linker; get and injectMembers read them afterwards. Both are reported as
 * members-injection dependencies because MapService receives them as fields rather than
 * constructor arguments.
 */
package com.ralsato.service;

import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.MapApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MapService$$InjectAdapter extends Binding<MapService> implements Provider<MapService>, MembersInjector<MapService> {
    private Binding<MapApi> mapApi;
    private Binding<DeviceApi> deviceApi;

    public MapService$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, and get builds a new MapService on
        // every call.
        super("com.ralsato.service.MapService", "members/com.ralsato.service.MapService", false, MapService.class);
    }

    @Override
    public void attach(Linker linker) {
        mapApi = (Binding<MapApi>) linker.requestBinding("com.ralsato.api.v2.MapApi", MapService.class, getClass().getClassLoader());
        deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", MapService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mapApi);
        injectMembersBindings.add(deviceApi);
    }

    @Override
    public MapService get() {
        MapService result = new MapService();
        // Fields are filled only after construction, so the MapService constructor cannot use
        // mapApi or deviceApi.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MapService object) {
        object.mapApi = mapApi.get();
        object.deviceApi = deviceApi.get();
    }
}
