/*
 * Supplies AppSettingsFragment instances to the Dagger object graph and fills their injected
 * fields. attach looks up bindings for UserService, AppPreferencesManager, LanguageUtil and the
 * BaseFragment members, and getDependencies reports those bindings to the graph. get constructs a
 * fragment with its no-argument constructor and passes it to injectMembers. injectMembers copies
 * each provided value into the matching package-private field and then lets the superclass binding
 * fill BaseFragment's fields. attach has to run first, because every binding field starts null.
 */
package com.ralsato.ui.settings;

import com.ralsato.AppPreferencesManager;
import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.LanguageUtil;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppSettingsFragment$$InjectAdapter extends Binding<AppSettingsFragment> implements Provider<AppSettingsFragment>, MembersInjector<AppSettingsFragment> {
  private Binding<UserService> userService;
  private Binding<AppPreferencesManager> appPreferencesManager;
  private Binding<LanguageUtil> languageUtil;
  private Binding<BaseFragment> supertype;

  public AppSettingsFragment$$InjectAdapter() {
    // Not a singleton, so every get call returns a fresh fragment.
    super("com.ralsato.ui.settings.AppSettingsFragment", "members/com.ralsato.ui.settings.AppSettingsFragment", false, AppSettingsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", AppSettingsFragment.class, getClass().getClassLoader());
    appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", AppSettingsFragment.class, getClass().getClassLoader());
    languageUtil = (Binding<LanguageUtil>) linker.requestBinding("com.ralsato.util.LanguageUtil", AppSettingsFragment.class, getClass().getClassLoader());
    // Requests the members binding of BaseFragment, so its own injected fields are also set on
    // this object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AppSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into the get set, since
    // construction takes no arguments.
    injectMembersBindings.add(userService);
    injectMembersBindings.add(appPreferencesManager);
    injectMembersBindings.add(languageUtil);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AppSettingsFragment get() {
    AppSettingsFragment result = new AppSettingsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppSettingsFragment object) {
    object.userService = userService.get();
    object.appPreferencesManager = appPreferencesManager.get();
    object.languageUtil = languageUtil.get();
    // Superclass injection runs after this class's fields are set.
    supertype.injectMembers(object);
  }

}
