/*
 * Supplies ChildProfileEditFragment to the Dagger object graph and fills its injected fields. The
 * linker first calls attach, which looks up one binding per injected field plus a members-only
 * binding for BaseFragment. getDependencies then reports those same six bindings for graph checks.
 * get builds a fresh fragment and hands it to injectMembers, which copies each binding's value
 * into the matching fragment field and then lets the supertype binding inject BaseFragment's own
 * members. attach must run before get or injectMembers, because the binding fields stay null until
 * then.
 */
package com.ralsato.ui.profile;

import com.ralsato.AppPreferencesManager;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.ui.BaseFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Binding that provides {@link ChildProfileEditFragment} and injects its members
 * and those of its supertype.
 */
public final class ChildProfileEditFragment$$InjectAdapter extends Binding<ChildProfileEditFragment> implements Provider<ChildProfileEditFragment>, MembersInjector<ChildProfileEditFragment> {
  /**
   * Each of these holds the binding for the fragment field of the same name; all are null until
   * attach runs.
   */
  private Binding<AppPreferencesManager> appPreferencesManager;
  private Binding<DeviceApi> mDeviceApi;
  private Binding<DeviceApiV2> mDeviceApiV2;
  private Binding<Bus> bus;
  private Binding<Retrofit.Builder> retrofit;
  /**
   * Members-only binding for BaseFragment, used to fill the superclass's fields after this class's
   * own.
   */
  private Binding<BaseFragment> supertype;

  public ChildProfileEditFragment$$InjectAdapter() {
    // The first key is the one get provides under; the second, prefixed "members/", is the key for
    // injectMembers alone. The false flag marks the binding as not a singleton, so each get builds
    // a new fragment.
    super("com.ralsato.ui.profile.ChildProfileEditFragment", "members/com.ralsato.ui.profile.ChildProfileEditFragment", false, ChildProfileEditFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", ChildProfileEditFragment.class, getClass().getClassLoader());
    mDeviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", ChildProfileEditFragment.class, getClass().getClassLoader());
    mDeviceApiV2 = (Binding<DeviceApiV2>) linker.requestBinding("com.ralsato.api.v2.DeviceApiV2", ChildProfileEditFragment.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ChildProfileEditFragment.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ChildProfileEditFragment.class, getClass().getClassLoader());
    // mustHaveInjections false lets BaseFragment have no injected fields of its own without the
    // link failing.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ChildProfileEditFragment.class, getClass().getClassLoader(), /* mustHaveInjections = */ false, /* library = */ true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into the members set and none into the get set, because the fragment is built
    // with a no-argument constructor and only member injection needs them.
    injectMembersBindings.add(appPreferencesManager);
    injectMembersBindings.add(mDeviceApi);
    injectMembersBindings.add(mDeviceApiV2);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(retrofit);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public ChildProfileEditFragment get() {
    // The fragment is built without an arguments bundle, unlike newInstance, and then filled by
    // injectMembers.
    ChildProfileEditFragment result = new ChildProfileEditFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of the given fragment and of its supertype.
   */
  @Override public void injectMembers(ChildProfileEditFragment object) {
    object.appPreferencesManager = appPreferencesManager.get();
    object.mDeviceApi = mDeviceApi.get();
    object.mDeviceApiV2 = mDeviceApiV2.get();
    object.bus = bus.get();
    object.retrofit = retrofit.get();
    // Runs after the subclass fields are set, so BaseFragment's injected members are filled last.
    supertype.injectMembers(object);
  }

}
