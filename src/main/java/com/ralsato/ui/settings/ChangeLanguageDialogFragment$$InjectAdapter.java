/*
 * Provides ChangeLanguageDialogFragment to the Dagger graph. Its only dependency is the Otto Bus,
 * which injectMembers copies into the fragment's bus field. get builds the fragment with the
 * no-argument constructor and injects it. attach has to run before get or injectMembers can work.
 */
package com.ralsato.ui.settings;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChangeLanguageDialogFragment$$InjectAdapter extends Binding<ChangeLanguageDialogFragment> implements Provider<ChangeLanguageDialogFragment>, MembersInjector<ChangeLanguageDialogFragment> {
  private Binding<Bus> bus;

  public ChangeLanguageDialogFragment$$InjectAdapter() {
    // Not a singleton, so each get call creates a new dialog fragment.
    super("com.ralsato.ui.settings.ChangeLanguageDialogFragment", "members/com.ralsato.ui.settings.ChangeLanguageDialogFragment", false, ChangeLanguageDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ChangeLanguageDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public ChangeLanguageDialogFragment get() {
    ChangeLanguageDialogFragment result = new ChangeLanguageDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChangeLanguageDialogFragment object) {
    // There is no superclass members binding to call after this.
    object.bus = bus.get();
  }

}
