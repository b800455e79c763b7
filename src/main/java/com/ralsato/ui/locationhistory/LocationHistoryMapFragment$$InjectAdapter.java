/*
 * Supplies LocationHistoryMapFragment instances to the Dagger object graph and fills their
 * injected fields. attach must run first to resolve the DateTimeService binding and the
 * BaseFragment members binding. get and injectMembers rely on those two bindings.
 */
package com.ralsato.ui.locationhistory;

import com.ralsato.DateTimeService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.ralsato.ui.locationhistory.LocationHistoryMapFragment.
 */
public final class LocationHistoryMapFragment$$InjectAdapter extends Binding<LocationHistoryMapFragment> implements Provider<LocationHistoryMapFragment>, MembersInjector<LocationHistoryMapFragment> {
  private Binding<DateTimeService> dateTimeService;
  private Binding<BaseFragment> supertype;

  public LocationHistoryMapFragment$$InjectAdapter() {
    // The two keys register this binding both for providing a new fragment and for injecting an
    // existing one; false marks it as not a singleton.
    super("com.ralsato.ui.locationhistory.LocationHistoryMapFragment", "members/com.ralsato.ui.locationhistory.LocationHistoryMapFragment", false, LocationHistoryMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    dateTimeService = (Binding<DateTimeService>)linker.requestBinding("com.ralsato.DateTimeService", LocationHistoryMapFragment.class, getClass().getClassLoader());
    // The trailing false and true let this binding resolve even if BaseFragment has no injected
    // members of its own.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ralsato.ui.BaseFragment", LocationHistoryMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dateTimeService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LocationHistoryMapFragment get() {
    LocationHistoryMapFragment result = new LocationHistoryMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LocationHistoryMapFragment object) {
    object.dateTimeService = dateTimeService.get();
    // Fills BaseFragment's fields after dateTimeService is set.
    supertype.injectMembers(object);
  }
}
