/*
 * Supplies CalendarFragment instances to the Dagger object graph and fills their injected fields.
 * The Linker calls attach first to resolve the DeviceService binding and the BaseFragment members
 * binding. Only after that can get or injectMembers run, since both read those two bindings.
 */
package com.ralsato.ui.locationhistory;

import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of com.ralsato.ui.locationhistory.CalendarFragment.
 */
public final class CalendarFragment$$InjectAdapter extends Binding<CalendarFragment> implements Provider<CalendarFragment>, MembersInjector<CalendarFragment> {
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  public CalendarFragment$$InjectAdapter() {
    // The two keys register this binding both for providing a new fragment and for injecting an
    // existing one; false marks it as not a singleton, so each get builds a fresh instance.
    super("com.ralsato.ui.locationhistory.CalendarFragment", "members/com.ralsato.ui.locationhistory.CalendarFragment", false, CalendarFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceService = (Binding<DeviceService>)linker.requestBinding("com.ralsato.service.DeviceService", CalendarFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ralsato.ui.BaseFragment", CalendarFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CalendarFragment get() {
    CalendarFragment result = new CalendarFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CalendarFragment object) {
    object.deviceService = deviceService.get();
    // Runs after this class's own field is set, so the fields declared on BaseFragment are filled
    // as well.
    supertype.injectMembers(object);
  }
}
