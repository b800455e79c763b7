/*
 * Supplies EditProfileFragment instances to a Dagger object graph and fills the four @Inject
 * fields of any EditProfileFragment it is given. The Linker must call attach first, because it
 * resolves each dependency binding by its string key, and get and injectMembers read those
 * bindings. getDependencies reports the same bindings so the graph can check for cycles.
 * injectMembers sets the fragment's own fields and then passes the object to BaseFragment's
 * members binding, so fields inherited from BaseFragment are filled as well.
 */
package com.ralsato.ui.settings;

import com.ralsato.AppPreferencesManager;
import com.ralsato.CountriesManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link EditProfileFragment}'s members.
 */
public final class EditProfileFragment$$InjectAdapter extends Binding<EditProfileFragment> implements Provider<EditProfileFragment>, MembersInjector<EditProfileFragment> {
  private Binding<AccountApi> accountApi;
  private Binding<CountriesManager> countriesManager;
  private Binding<UserService> userService;
  private Binding<AppPreferencesManager> preferencesManager;
  private Binding<BaseFragment> supertype;

  public EditProfileFragment$$InjectAdapter() {
    // The first key provides whole fragments, and the "members/" key injects fields into an
    // existing one. The false flag means the binding is not a singleton, so each get() builds a
    // new fragment.
    super("com.ralsato.ui.settings.EditProfileFragment", "members/com.ralsato.ui.settings.EditProfileFragment", false, EditProfileFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    accountApi = (Binding<AccountApi>)linker.requestBinding("com.ralsato.api.v2.AccountApi", EditProfileFragment.class, getClass().getClassLoader());
    countriesManager = (Binding<CountriesManager>)linker.requestBinding("com.ralsato.CountriesManager", EditProfileFragment.class, getClass().getClassLoader());
    userService = (Binding<UserService>)linker.requestBinding("com.ralsato.service.UserService", EditProfileFragment.class, getClass().getClassLoader());
    preferencesManager = (Binding<AppPreferencesManager>)linker.requestBinding("com.ralsato.AppPreferencesManager", EditProfileFragment.class, getClass().getClassLoader());
    // This requests BaseFragment's members binding rather than a provider, because only its fields
    // are needed here. The extra flags let linking go ahead even if BaseFragment declares no
    // injectable members.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ralsato.ui.BaseFragment", EditProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set, since each is used for field injection and none
    // is used as a constructor argument.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(countriesManager);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(preferencesManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EditProfileFragment get() {
    EditProfileFragment result = new EditProfileFragment();
    // The fragment is built with its no-argument constructor, so every dependency reaches it
    // through field injection.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditProfileFragment object) {
    object.accountApi = accountApi.get();
    object.countriesManager = countriesManager.get();
    object.userService = userService.get();
    object.preferencesManager = preferencesManager.get();
    // The superclass binding runs after this class's own fields are set.
    supertype.injectMembers(object);
  }

}
