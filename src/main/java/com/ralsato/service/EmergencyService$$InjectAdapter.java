/*
 * Dagger adapter that supplies EmergencyService by field injection. get builds the service with
 * its no-argument constructor, then injectMembers sets deviceApi from the binding resolved in
 * attach. The dependency is listed as a members-injection dependency because it fills a field, not
 * a constructor argument.
 */
package com.ralsato.service;

import com.ralsato.api.v2.DeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EmergencyService$$InjectAdapter extends Binding<EmergencyService> implements Provider<EmergencyService>, MembersInjector<EmergencyService> {
  private Binding<DeviceApi> deviceApi;

  public EmergencyService$$InjectAdapter() {
    // The false flag leaves the binding unscoped.
    super("com.ralsato.service.EmergencyService", "members/com.ralsato.service.EmergencyService", false, EmergencyService.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", EmergencyService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceApi);
  }

  @Override
  public EmergencyService get() {
    EmergencyService result = new EmergencyService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EmergencyService object) {
    object.deviceApi = deviceApi.get();
  }

}
