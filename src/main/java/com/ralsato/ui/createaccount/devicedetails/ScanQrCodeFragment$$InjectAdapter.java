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
 * A {@code Binding<ScanQrCodeFragment>} implementation which satisfies
 * Dagger's requirements for obtaining and injecting instances of
 * {@link ScanQrCodeFragment}.
 */
public final class ScanQrCodeFragment$$InjectAdapter extends Binding<ScanQrCodeFragment> implements Provider<ScanQrCodeFragment>, MembersInjector<ScanQrCodeFragment> {
  /**
   * Each get() returns a new ScanQrCodeFragment with these fields filled.
   */
  private Binding<AccountApi> accountApi;
  private Binding<CountriesManager> countriesManager;
  private Binding<BaseFragment> baseFragment;

  public ScanQrCodeFragment$$InjectAdapter() {
    super("com.ralsato.ui.createaccount.devicedetails.ScanQrCodeFragment", "members/com.ralsato.ui.createaccount.devicedetails.ScanQrCodeFragment", false, ScanQrCodeFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
      accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", ScanQrCodeFragment.class, getClass().getClassLoader());
      countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", ScanQrCodeFragment.class, getClass().getClassLoader());
      // mustHaveInjections is false, so linking succeeds even if BaseFragment has no injected
      // members.
      baseFragment = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ScanQrCodeFragment.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  /**
   * Used internally to obtain dependencies for staticInjections,
   * injectMembers or other bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> getMembersBindings) {
      // These are field dependencies, so they go into the members set; getBindings stays empty
      // because the no-arg constructor needs nothing.
      getMembersBindings.add(accountApi);
      getMembersBindings.add(countriesManager);
      getMembersBindings.add(baseFragment);
  }

  /**
   * Returns a fully-injected instance of {@link ScanQrCodeFragment}.
   */
  @Override
  public ScanQrCodeFragment get() {
    ScanQrCodeFragment result = new ScanQrCodeFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies onto the specified members on an existing instance of
   * {@link ScanQrCodeFragment}.  Any injectable members on superclasses
   * will also be injected.
   */
  @Override
  public void injectMembers(ScanQrCodeFragment object) {
      // attach must already have run, or these bindings are null. The fragment's own fields are
      // set before BaseFragment's members.
      object.accountApi = accountApi.get();
      object.countriesManager = countriesManager.get();
    baseFragment.injectMembers(object);
  }
}
