package com.ralsato.ui.settings;

import com.ralsato.api.v2.UserApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the members of {@link com.ralsato.ui.settings.ChangePasswordFragment}.
 * <p/>
 * Note that this implements {@link Provider} as a convenience; it does not have an independent
 * provider.
 */
public final class ChangePasswordFragment$$InjectAdapter extends Binding<ChangePasswordFragment>
        implements Provider<ChangePasswordFragment>, MembersInjector<ChangePasswordFragment> {
  private Binding<UserApi> userApi;
  private Binding<BaseFragment> supertype;

  public ChangePasswordFragment$$InjectAdapter() {
    // The second key, with the "members/" prefix, is the one under which member injection is
    // looked up. The false marks this binding as not a singleton.
    super("com.ralsato.ui.settings.ChangePasswordFragment", "members/com.ralsato.ui.settings.ChangePasswordFragment", false, com.ralsato.ui.settings.ChangePasswordFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    userApi = (Binding<UserApi>) linker.requestBinding("com.ralsato.api.v2.UserApi", com.ralsato.ui.settings.ChangePasswordFragment.class, getClass().getClassLoader());
    // The superclass binding is requested without requiring injections of its own, so a
    // BaseFragment with no @Inject fields still links.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", com.ralsato.ui.settings.ChangePasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given bindings/providers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are needed only to inject members. Construction uses the no-arg constructor
    // alone, so getBindings is left empty.
    injectMembersBindings.add(userApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance, injecting dependencies and performing
   * any initialization.
   */
  @Override public ChangePasswordFragment get() {
    ChangePasswordFragment result = new ChangePasswordFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies and performs any initialization of persistent
   * members of the given instance, possibly in that order.
   */
  @Override public void injectMembers(ChangePasswordFragment object) {
    // This class's field is set first, and the superclass members are injected after it.
    object.userApi = userApi.get();
    supertype.injectMembers(object);
  }
}
