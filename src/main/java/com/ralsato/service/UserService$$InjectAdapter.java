package com.ralsato.service;

import com.ralsato.api.v2.UserApi;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<UserService>} implementation which injects dependencies
 * into the provider for {@link UserService}.
 */
public final class UserService$$InjectAdapter extends Binding<UserService> implements Provider<UserService> {
  private Binding<Bus> bus;
  private Binding<UserApi> userApi;

  public UserService$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching @Singleton on UserService.
    super("com.ralsato.service.UserService", "members/com.ralsato.service.UserService", true, UserService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type names under which Bus and UserApi are provided.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", UserService.class, getClass().getClassLoader());
    userApi = (Binding<UserApi>) linker.requestBinding("com.ralsato.api.v2.UserApi", UserService.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings this binding depends on.
   */
  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
    // Every binding requested in attach is listed here so the linker resolves it.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userApi);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public UserService get() {
    // The arguments follow the UserService constructor order. This is only valid after attach has
    // run.
    return new UserService(bus.get(), userApi.get());
  }
}
