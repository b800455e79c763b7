package com.ralsato.service;

import com.ralsato.api.v2.TodoApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TodoService$$InjectAdapter extends Binding<TodoService> implements Provider<TodoService> {
    private Binding<Bus> bus;
    private Binding<TodoApi> todoApi;

    public TodoService$$InjectAdapter() {
        // false matches the missing @Singleton, so every get() builds a new instance.
        super("com.ralsato.service.TodoService", "members/com.ralsato.service.TodoService", false, TodoService.class);
    }

    @Override
    public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TodoService.class, getClass().getClassLoader());
        todoApi = (Binding<TodoApi>) linker.requestBinding("com.ralsato.api.v2.TodoApi", TodoService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both are constructor arguments, so they are get-bindings and need no members injection.
        getBindings.add(bus);
        getBindings.add(todoApi);
    }

    @Override
    public TodoService get() {
        return new TodoService(bus.get(), todoApi.get());
    }
}
