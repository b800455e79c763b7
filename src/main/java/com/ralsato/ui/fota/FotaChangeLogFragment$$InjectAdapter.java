/*
 * Builds FotaChangeLogFragment instances and injects their OtaService field, then the fields
 * BaseFragment declares. attach looks up both bindings by key and getDependencies lists them as
 * members dependencies. get constructs through the no-argument constructor and then injects.
 */
package com.ralsato.ui.fota;

import com.ralsato.service.OtaService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FotaChangeLogFragment$$InjectAdapter extends Binding<FotaChangeLogFragment> implements Provider<FotaChangeLogFragment>, MembersInjector<FotaChangeLogFragment> {
  private Binding<OtaService> otaService;
  private Binding<BaseFragment> supertype;

  public FotaChangeLogFragment$$InjectAdapter() {
    super("com.ralsato.ui.fota.FotaChangeLogFragment", "members/com.ralsato.ui.fota.FotaChangeLogFragment", false, FotaChangeLogFragment.class);
  }

  @Override public void attach(Linker linker) {
    otaService = (Binding<OtaService>) linker.requestBinding("com.ralsato.service.OtaService", FotaChangeLogFragment.class, getClass().getClassLoader());
    // The members/ key requests BaseFragment's field-injection binding, not a provider of
    // BaseFragment itself.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", FotaChangeLogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(otaService);
    injectMembersBindings.add(supertype);
  }

  @Override public FotaChangeLogFragment get() {
    FotaChangeLogFragment result = new FotaChangeLogFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FotaChangeLogFragment object) {
    object.otaService = otaService.get();
    // Superclass fields are filled after otaService; both bindings must be attached before this
    // runs.
    supertype.injectMembers(object);
  }
}
