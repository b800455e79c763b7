/*
 * Builds and fills ChildProfileFragment instances for Dagger 1. attach looks up the ImageStore and
 * DeviceService bindings and the members binding of BaseFragment through the Linker.
 * getDependencies reports all three as member-injection dependencies. get creates the fragment
 * with its no-arg constructor and then runs injectMembers on it. attach must run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.ralsato.ui.profile;

import com.ralsato.api.v2.ImageStore;
import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChildProfileFragment$$InjectAdapter extends Binding<ChildProfileFragment> implements Provider<ChildProfileFragment>, MembersInjector<ChildProfileFragment> {
  private Binding<ImageStore> imageStore;
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  public ChildProfileFragment$$InjectAdapter() {
    // The first key provides the fragment and the "members/" key injects it. The false flag marks
    // the binding as not a singleton, so each get returns a new fragment.
    super("com.ralsato.ui.profile.ChildProfileFragment", "members/com.ralsato.ui.profile.ChildProfileFragment", false, ChildProfileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", ChildProfileFragment.class, getClass().getClassLoader());
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", ChildProfileFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection into BaseFragment, not for building a
    // BaseFragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ChildProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageStore);
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of this binding's object.
   */
  @Override public ChildProfileFragment get() {
    ChildProfileFragment result = new ChildProfileFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members into the given object.
   */
  @Override public void injectMembers(ChildProfileFragment object) {
    object.imageStore = imageStore.get();
    object.deviceService = deviceService.get();
    // This fills the BaseFragment fields after this class's own two fields are set.
    supertype.injectMembers(object);
  }
}
