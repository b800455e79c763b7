/*
 * Supplies RalsaToApplication instances and fills the four @Inject fields of an existing one for
 * the Dagger object graph. The linker calls attach first, which looks up one binding per
 * dependency by its key string. get and injectMembers then read from those bindings, so both need
 * attach to have run. getDependencies reports the same five bindings so the graph can link them
 * before use.
 */
package com.ralsato;

import androidx.multidex.MultiDexApplication;

import com.ralsato.api.v2.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RalsaToApplication$$InjectAdapter extends Binding<RalsaToApplication> implements Provider<RalsaToApplication>, MembersInjector<RalsaToApplication> {
  private Binding<SessionManager> sessionManager;
  private Binding<AppPreferencesManager> appPreferencesManager;
  private Binding<AccountApi> accountApi;
  private Binding<CountriesManager> countriesManager;
  private Binding<MultiDexApplication> supertype;

  public RalsaToApplication$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; false means get
    // builds a fresh instance each time instead of caching one.
    super("com.ralsato.RalsaToApplication", "members/com.ralsato.RalsaToApplication", false, RalsaToApplication.class);
  }

  @Override public void attach(Linker linker) {
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", RalsaToApplication.class, getClass().getClassLoader());
    appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", RalsaToApplication.class, getClass().getClassLoader());
    accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", RalsaToApplication.class, getClass().getClassLoader());
    countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", RalsaToApplication.class, getClass().getClassLoader());
    supertype = (Binding<MultiDexApplication>) linker.requestBinding("members/androidx.multidex.MultiDexApplication", RalsaToApplication.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Every binding goes to injectMembersBindings and none to getBindings, because the no-argument
   * constructor used in get takes no injected parameters.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(appPreferencesManager);
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(countriesManager);
    injectMembersBindings.add(supertype);
  }

  @Override public RalsaToApplication get() {
    RalsaToApplication result = new RalsaToApplication();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(RalsaToApplication object) {
    object.sessionManager = sessionManager.get();
    object.appPreferencesManager = appPreferencesManager.get();
    object.accountApi = accountApi.get();
    object.countriesManager = countriesManager.get();
    // Runs after this class's own fields are set, so members declared on the MultiDexApplication
    // side are injected through the supertype binding as well.
    supertype.injectMembers(object);
  }

}
