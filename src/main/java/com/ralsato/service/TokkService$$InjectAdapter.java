package com.ralsato.service;

import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.api.v2.TokkApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@code Binding<TokkService>} implementation which injects dependencies
 * into the provider for {@link TokkService}.
 */
public final class TokkService$$InjectAdapter extends Binding<TokkService> implements Provider<TokkService> {
  private Binding<Bus> bus;
  private Binding<DeviceApiV2> deviceApi;
  private Binding<TokkApi> tokkApi;
  private Binding<Retrofit.Builder> retrofit;

  public TokkService$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching @Singleton on TokkService.
    super("com.ralsato.service.TokkService", "members/com.ralsato.service.TokkService", true, TokkService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must equal the fully qualified name under which the dependency is provided.
    // A nested class is keyed with '$', as in "retrofit2.Retrofit$Builder".
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TokkService.class, getClass().getClassLoader());
    deviceApi = (Binding<DeviceApiV2>) linker.requestBinding("com.ralsato.api.v2.DeviceApiV2", TokkService.class, getClass().getClassLoader());
    tokkApi = (Binding<TokkApi>) linker.requestBinding("com.ralsato.api.v2.TokkApi", TokkService.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", TokkService.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // Each binding requested in attach must also be listed here so the linker resolves it.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(tokkApi);
    injectMembersBindings.add(retrofit);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public TokkService get() {
    // The arguments follow the TokkService constructor order. This is only valid after attach has
    // run.
    return new TokkService(bus.get(), deviceApi.get(), tokkApi.get(), retrofit.get());
  }
}
