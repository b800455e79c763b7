/*
 * Supplies LocationHistoryActivity instances to the Dagger object graph and fills their injected
 * fields. attach must run first to resolve the Bus binding and the BaseActivity members binding.
 * Only after that can get and injectMembers read them.
 */
package com.ralsato.ui.locationhistory;

import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.ralsato.ui.locationhistory.LocationHistoryActivity.
 */
public final class LocationHistoryActivity$$InjectAdapter extends Binding<LocationHistoryActivity> implements Provider<LocationHistoryActivity>, MembersInjector<LocationHistoryActivity> {
  private Binding<Bus> bus;
  private Binding<BaseActivity> supertype;

  public LocationHistoryActivity$$InjectAdapter() {
    // The two keys register this binding both for providing a new activity and for injecting an
    // existing one; false marks it as not a singleton.
    super("com.ralsato.ui.locationhistory.LocationHistoryActivity", "members/com.ralsato.ui.locationhistory.LocationHistoryActivity", false, LocationHistoryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>)linker.requestBinding("com.squareup.otto.Bus", LocationHistoryActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.ralsato.ui.BaseActivity", LocationHistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationHistoryActivity get() {
    LocationHistoryActivity result = new LocationHistoryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationHistoryActivity object) {
    object.bus = bus.get();
    // Runs after bus is set, so the fields declared on BaseActivity are injected too.
    supertype.injectMembers(object);
  }
}
