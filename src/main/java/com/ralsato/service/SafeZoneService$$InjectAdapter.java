/*
 * Supplies SafeZoneService to Dagger by resolving the Bus and SafeZoneApi bindings in attach and
 * passing them to the constructor in get. Both are provision dependencies, since nothing is
 * field-injected, and attach must precede get.
 */
package com.ralsato.service;

import com.ralsato.api.v2.SafeZoneApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SafeZoneService$$InjectAdapter extends Binding<SafeZoneService> implements Provider<SafeZoneService> {
    private Binding<Bus> bus;
    private Binding<SafeZoneApi> safeZoneApi;

    public SafeZoneService$$InjectAdapter() {
        // The false flag means no singleton caching, so every get call constructs a new
        // SafeZoneService. This matches the lack of @Singleton on the class.
        super("com.ralsato.service.SafeZoneService", "members/com.ralsato.service.SafeZoneService", false, SafeZoneService.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", SafeZoneService.class, getClass().getClassLoader());
        safeZoneApi = (Binding<SafeZoneApi>) linker.requestBinding("com.ralsato.api.v2.SafeZoneApi", SafeZoneService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(bus);
        getBindings.add(safeZoneApi);
    }

    @Override
    public SafeZoneService get() {
        return new SafeZoneService(bus.get(), safeZoneApi.get());
    }
}
