/*
 * Supplies WatchSettingsFragment instances to the Dagger linker and fills their injected fields.
 * attach must run first: it resolves the DeviceService binding and BaseFragment's members binding,
 * which get and injectMembers then use. getDependencies reports both as member-injection
 * dependencies. get builds the fragment with its no-argument constructor and then injects it.
 */
package com.ralsato.ui.settings;

import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WatchSettingsFragment$$InjectAdapter extends Binding<WatchSettingsFragment>
    implements Provider<WatchSettingsFragment>, MembersInjector<WatchSettingsFragment> {
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  public WatchSettingsFragment$$InjectAdapter() {
    // The first key makes the type providable and the members/ key makes it member-injectable;
    // false means each get call builds a new instance.
    super("com.ralsato.ui.settings.WatchSettingsFragment", "members/com.ralsato.ui.settings.WatchSettingsFragment", false, WatchSettingsFragment.class);
  }

  @Override public void attach(Linker linker) {
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", WatchSettingsFragment.class, getClass().getClassLoader());
    // The members/ key asks for BaseFragment's field injector, not for a way to construct a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", WatchSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  @Override public WatchSettingsFragment get() {
    WatchSettingsFragment result = new WatchSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WatchSettingsFragment object) {
    object.deviceService = deviceService.get();
    // The subclass field is set first, then BaseFragment's binding fills the inherited injected
    // fields.
    supertype.injectMembers(object);
  }
}
