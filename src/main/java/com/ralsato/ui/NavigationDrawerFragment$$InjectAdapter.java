/*
 * Dagger binding that builds NavigationDrawerFragment instances and fills their injected fields.
 * The Linker calls attach first to resolve the AccountApi, SessionManager and DeviceApi bindings
 * plus the members binding of BaseFragment. getDependencies then reports those four bindings to
 * the graph. Only after that can get or injectMembers run, because both read the bindings stored
 * by attach.
 */
package com.ralsato.ui;

import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.DeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NavigationDrawerFragment$$InjectAdapter extends Binding<NavigationDrawerFragment>
    implements Provider<NavigationDrawerFragment>, MembersInjector<NavigationDrawerFragment> {

  private Binding<AccountApi> accountApi;
  private Binding<SessionManager> sessionManager;
  private Binding<DeviceApi> deviceApi;
  private Binding<BaseFragment> supertype;

  public NavigationDrawerFragment$$InjectAdapter() {
    // Registers both the provide key and the members key for the fragment, marks the binding as
    // not a singleton, and names the fragment class as what requires it.
    super("com.ralsato.ui.NavigationDrawerFragment", "members/com.ralsato.ui.NavigationDrawerFragment", false, NavigationDrawerFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", NavigationDrawerFragment.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", NavigationDrawerFragment.class, getClass().getClassLoader());
    deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", NavigationDrawerFragment.class, getClass().getClassLoader());
    // Asks for BaseFragment's members binding rather than a provider, so the superclass's own
    // injected fields can be filled on the same object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", NavigationDrawerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings count as members-injection dependencies and none as get dependencies,
    // because the fragment is built with its no-argument constructor.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public NavigationDrawerFragment get() {
    // Builds a fresh fragment on every call and injects it before returning.
    NavigationDrawerFragment result = new NavigationDrawerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NavigationDrawerFragment object) {
    object.accountApi = accountApi.get();
    object.sessionManager = sessionManager.get();
    object.deviceApi = deviceApi.get();
    // The superclass fields are injected after this class's three fields.
    supertype.injectMembers(object);
  }

}
