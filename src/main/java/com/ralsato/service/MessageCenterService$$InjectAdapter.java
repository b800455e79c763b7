/*
 * Supplies MessageCenterService to Dagger through its constructor, passing the resolved Bus and
 * EventApi. attach resolves both bindings by key through the linker and must run before get.
 * getDependencies lists them as provision dependencies because they are constructor arguments, and
 * there is no field injection.
 */
package com.ralsato.service;

import com.ralsato.api.v2.EventApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageCenterService$$InjectAdapter extends Binding<MessageCenterService> implements Provider<MessageCenterService> {
    private Binding<Bus> bus;
    private Binding<EventApi> eventApi;

    public MessageCenterService$$InjectAdapter() {
        // The true flag marks the binding as a singleton, matching the @Singleton annotation, so a
        // single instance is shared.
        super("com.ralsato.service.MessageCenterService", "members/com.ralsato.service.MessageCenterService", true, MessageCenterService.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", MessageCenterService.class, getClass().getClassLoader());
        eventApi = (Binding<EventApi>) linker.requestBinding("com.ralsato.api.v2.EventApi", MessageCenterService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(bus);
        getBindings.add(eventApi);
    }

    @Override
    public MessageCenterService get() {
        return new MessageCenterService(bus.get(), eventApi.get());
    }
}
