package com.ralsato.ui.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.api.v2.DeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for creating a dependency tree. It contains all of the
 * necessary fields for injecting dependencies in an object. These objects contain an {@link
 * #attach} method for linking fields to their corresponding dependencies; {@link #get()} for
 * instantiating the object with its dependencies, if it has any.
 */
public final class FirstSafeZoneActivity$$InjectAdapter
    extends Binding<FirstSafeZoneActivity>
    implements Provider<FirstSafeZoneActivity>, MembersInjector<FirstSafeZoneActivity> {

  private Binding<DeviceApi> deviceApi;
  private Binding<BaseRegistrationActivity> supertype;

  public FirstSafeZoneActivity$$InjectAdapter() {
    // false marks this as not a singleton, so each get() constructs and injects a new activity.
    super("com.ralsato.ui.createaccount.FirstSafeZoneActivity", "members/com.ralsato.ui.createaccount.FirstSafeZoneActivity", false, FirstSafeZoneActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    this.deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", FirstSafeZoneActivity.class, getClass().getClassLoader());
    this.supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", FirstSafeZoneActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceApi);
    // Both bindings serve member injection only.
    injectMembersBindings.add(supertype);
  }

  @Override
  public FirstSafeZoneActivity get() {
    FirstSafeZoneActivity result = new FirstSafeZoneActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirstSafeZoneActivity object) {
    object.deviceApi = deviceApi.get();
    // The own field is set first, then the superclass members are injected.
    supertype.injectMembers(object);
  }
}
