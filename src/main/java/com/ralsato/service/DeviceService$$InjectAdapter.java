/*
 * Dagger adapter that creates DeviceService through its injected constructor. The linker first
 * calls attach to resolve the Bus and DeviceApi bindings by key. get needs attach to have run and
 * then builds a new service from their current values.
 */
package com.ralsato.service;

import com.ralsato.api.v2.DeviceApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceService$$InjectAdapter extends Binding<DeviceService> implements Provider<DeviceService> {
  private Binding<Bus> bus;
  private Binding<DeviceApi> deviceApi;

  public DeviceService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, which matches the Singleton annotation on
    // DeviceService.
    super("com.ralsato.service.DeviceService", "members/com.ralsato.service.DeviceService", true, DeviceService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DeviceService.class, getClass().getClassLoader());
    deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", DeviceService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(deviceApi);
  }

  @Override
  public DeviceService get() {
    return new DeviceService(bus.get(), deviceApi.get());
  }

}
