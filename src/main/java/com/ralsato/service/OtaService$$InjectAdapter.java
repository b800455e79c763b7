/*
 * Supplies OtaService to Dagger by resolving the Bus and OtaApi bindings in attach and passing
 * them to the constructor in get. Both are listed as provision dependencies, since there are no
 * injected fields, and attach must run before get.
 */
package com.ralsato.service;

import com.ralsato.api.v2.OtaApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OtaService$$InjectAdapter extends Binding<OtaService> implements Provider<OtaService> {
    private Binding<Bus> bus;
    private Binding<OtaApi> otaApi;

    public OtaService$$InjectAdapter() {
        // The true flag makes this a singleton binding, in line with @Singleton on OtaService.
        super("com.ralsato.service.OtaService", "members/com.ralsato.service.OtaService", true, OtaService.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", OtaService.class, getClass().getClassLoader());
        otaApi = (Binding<OtaApi>) linker.requestBinding("com.ralsato.api.v2.OtaApi", OtaService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(bus);
        getBindings.add(otaApi);
    }

    @Override
    public OtaService get() {
        return new OtaService(bus.get(), otaApi.get());
    }
}
