/*
 * Dependency-injection binding that builds RegistrationIntentService with its no-arg constructor
 * and fills its userApi field. attach must run before get or injectMembers, because it resolves
 * the UserApi binding they read. getDependencies lists UserApi only as a members dependency, since
 * no constructor argument is injected. The binding is keyed by the class name and its members/
 * counterpart.
 */
package com.ralsato.gcm;

import com.ralsato.api.v2.UserApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegistrationIntentService$$InjectAdapter extends Binding<RegistrationIntentService> implements Provider<RegistrationIntentService>, MembersInjector<RegistrationIntentService> {
  private Binding<UserApi> userApi;

  public RegistrationIntentService$$InjectAdapter() {
    super("com.ralsato.gcm.RegistrationIntentService", "members/com.ralsato.gcm.RegistrationIntentService", false, RegistrationIntentService.class);
  }

  @Override
  public void attach(Linker linker) {
    userApi = (Binding<UserApi>) linker.requestBinding("com.ralsato.api.v2.UserApi", RegistrationIntentService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userApi);
  }

  @Override
  public RegistrationIntentService get() {
    RegistrationIntentService result = new RegistrationIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RegistrationIntentService object) {
    // This works only because userApi is package-visible and the adapter sits in the same package.
    object.userApi = userApi.get();
  }
}
