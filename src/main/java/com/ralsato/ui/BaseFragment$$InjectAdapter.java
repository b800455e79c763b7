/*
 * Dagger binding that fills the Bus field of BaseFragment. attach resolves the Bus binding through
 * the linker, getDependencies reports it as a members-injection dependency, and injectMembers
 * copies it into a fragment; get does the same for a new instance. attach must run before
 * injection, since bus is null until then.
 */
package com.ralsato.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BaseFragment$$InjectAdapter extends Binding<BaseFragment>
    implements Provider<BaseFragment>, MembersInjector<BaseFragment> {

  private Binding<Bus> bus;

  public BaseFragment$$InjectAdapter() {
    super("com.ralsato.ui.BaseFragment", "members/com.ralsato.ui.BaseFragment", false,
          BaseFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseFragment.class,
                                               getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
                              Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public BaseFragment get() {
    BaseFragment result =
        new BaseFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseFragment object) {
    // Assigns the package-private field directly, which the same package allows.
    object.bus = bus.get();
  }

}
