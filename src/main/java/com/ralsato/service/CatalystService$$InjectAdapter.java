/*
 * Dagger binding that constructs CatalystService. attach resolves bindings for Bus, CatalystApi
 * and Retrofit.Builder by key through the Linker, and getDependencies lists the same three so
 * linking can check them. get pulls a current instance from each and passes them to the
 * constructor. get is only usable after attach has populated the fields.
 */
package com.ralsato.service;

import com.ralsato.api.catalyst.CatalystApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Binding} for {@link CatalystService}s.
 *
 * @see CatalystService
 */
public final class CatalystService$$InjectAdapter extends Binding<CatalystService> implements Provider<CatalystService> {
  private Binding<Bus> bus;
  private Binding<CatalystApi> catalystApi;
  private Binding<Retrofit.Builder> retrofit;

  public CatalystService$$InjectAdapter() {
    // Passes the keys for provision and members injection, true for singleton scope so one
    // instance is shared, and the class that requires the binding.
    super("com.ralsato.service.CatalystService", "members/com.ralsato.service.CatalystService", true, CatalystService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", CatalystService.class, getClass().getClassLoader());
    catalystApi = (Binding<CatalystApi>) linker.requestBinding("com.ralsato.api.catalyst.CatalystApi", CatalystService.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", CatalystService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(catalystApi);
    getBindings.add(retrofit);
  }

  @Override
  public CatalystService get() {
    return new CatalystService(bus.get(), catalystApi.get(), retrofit.get());
  }
}
