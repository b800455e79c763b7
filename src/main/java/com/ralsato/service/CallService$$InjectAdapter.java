/*
 * Dagger binding that builds CallService by constructor injection. attach asks the Linker for the
 * Bus, CallApi and Retrofit.Builder bindings by their string keys. getDependencies reports those
 * three so the graph can link them, and get calls each one to construct the service. attach has to
 * run before get, since the three fields stay null until the Linker fills them.
 */
package com.ralsato.service;

import com.ralsato.api.call.CallApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Binding} for {@link CallService}s.
 *
 * @see CallService
 */
public final class CallService$$InjectAdapter extends Binding<CallService> implements Provider<CallService> {
  private Binding<Bus> bus;
  private Binding<CallApi> callApi;
  private Binding<Retrofit.Builder> retrofit;

  public CallService$$InjectAdapter() {
    super("com.ralsato.service.CallService", "members/com.ralsato.service.CallService", true, CallService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CallService.class, getClass().getClassLoader());
    callApi = (Binding<CallApi>) linker.requestBinding("com.ralsato.api.call.CallApi", CallService.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", CallService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(callApi);
    getBindings.add(retrofit);
  }

  @Override
  public CallService get() {
    // Argument order must match the CallService constructor: bus, API, then builder.
    return new CallService(bus.get(), callApi.get(), retrofit.get());
  }
}
