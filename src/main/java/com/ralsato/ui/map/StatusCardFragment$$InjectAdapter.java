/*
 * Dagger member-injection adapter that creates a StatusCardFragment with its no-argument
 * constructor and fills its fields. attach() must run before get() or injectMembers(), because it
 * resolves the two bindings those methods read. getDependencies() reports both bindings to the
 * graph.
 */
package com.ralsato.ui.map;

import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing Field injections
 */
public final class StatusCardFragment$$InjectAdapter extends Binding<StatusCardFragment> implements Provider<StatusCardFragment>, MembersInjector<StatusCardFragment> {
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  public StatusCardFragment$$InjectAdapter() {
    // The provide key, the "members/" key and false (not singleton) mean every get() builds a new
    // fragment.
    super("com.ralsato.ui.map.StatusCardFragment", "members/com.ralsato.ui.map.StatusCardFragment", false, StatusCardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", StatusCardFragment.class, getClass().getClassLoader());
    // The "members/" key asks for BaseFragment's member injector, so fields declared in the
    // superclass are filled too.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", StatusCardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public StatusCardFragment get() {
    StatusCardFragment result = new StatusCardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(StatusCardFragment object) {
    object.deviceService = deviceService.get();
    // The superclass fields are filled after this class's own field.
    supertype.injectMembers(object);
  }

}
