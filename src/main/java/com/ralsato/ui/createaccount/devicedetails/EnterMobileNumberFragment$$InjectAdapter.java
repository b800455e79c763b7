package com.ralsato.ui.createaccount.devicedetails;

import com.ralsato.CountriesManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<EnterMobileNumberFragment>} implementation which satisfies
 * Dagger's requirements for obtaining and injecting instances of
 * {@link EnterMobileNumberFragment}.
 */
public final class EnterMobileNumberFragment$$InjectAdapter extends Binding<EnterMobileNumberFragment> implements Provider<EnterMobileNumberFragment>, MembersInjector<EnterMobileNumberFragment> {
  private Binding<AccountApi> accountApi;
  private Binding<CountriesManager> countriesManager;
  private Binding<BaseFragment> baseFragment;

  public EnterMobileNumberFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, a singleton flag of false and the
    // required-by class, so every get() builds a new fragment.
    super("com.ralsato.ui.createaccount.devicedetails.EnterMobileNumberFragment", "members/com.ralsato.ui.createaccount.devicedetails.EnterMobileNumberFragment", false, EnterMobileNumberFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
      accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", EnterMobileNumberFragment.class, getClass().getClassLoader());
      countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", EnterMobileNumberFragment.class, getClass().getClassLoader());
      // Requested with mustHaveInjections false, so BaseFragment links even if it has no injected
      // members of its own.
      baseFragment = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", EnterMobileNumberFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Used internally to obtain dependencies for staticInjections,
   * injectMembers or other bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> getMembersBindings) {
      // All three are field dependencies, so they go into the members set; getBindings stays empty
      // because the constructor takes nothing.
      getMembersBindings.add(accountApi);
      getMembersBindings.add(countriesManager);
      getMembersBindings.add(baseFragment);
  }

  /**
   * Returns a fully-injected instance of {@link EnterMobileNumberFragment}.
   */
  @Override
  public EnterMobileNumberFragment get() {
    EnterMobileNumberFragment result = new EnterMobileNumberFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies onto the specified members on an existing instance of
   * {@link EnterMobileNumberFragment}.  Any injectable members on superclasses
   * will also be injected.
   */
  @Override
  public void injectMembers(EnterMobileNumberFragment object) {
      // attach must run before this, or the bindings are still null. Own fields are filled before
      // the superclass members.
      object.accountApi = accountApi.get();
      object.countriesManager = countriesManager.get();
    baseFragment.injectMembers(object);
  }
}
