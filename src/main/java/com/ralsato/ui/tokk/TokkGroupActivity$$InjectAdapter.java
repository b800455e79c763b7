/*
 * Dagger 1 binding that creates TokkGroupActivity instances and fills their @Inject fields.
 * attach() must run first, because it asks the Linker for the TokkService, Bus and BaseActivity
 * member bindings that get() and injectMembers() then read. injectMembers() sets this class's two
 * fields and then hands the same object to the superclass binding.
 */
package com.ralsato.ui.tokk;

import com.ralsato.service.TokkService;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TokkGroupActivity$$InjectAdapter extends Binding<TokkGroupActivity> implements Provider<TokkGroupActivity>, MembersInjector<TokkGroupActivity> {
  private Binding<TokkService> service;

  private Binding<Bus> bus;

  private Binding<BaseActivity> supertype;

  public TokkGroupActivity$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, a non-singleton flag and the
    // class that requires the binding.
    super("com.ralsato.ui.tokk.TokkGroupActivity", "members/com.ralsato.ui.tokk.TokkGroupActivity", false, com.ralsato.ui.tokk.TokkGroupActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    service = (Binding<TokkService>) linker.requestBinding("com.ralsato.service.TokkService", com.ralsato.ui.tokk.TokkGroupActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.ralsato.ui.tokk.TokkGroupActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseActivity's field injection, so the superclass's own
    // @Inject fields are filled by that binding.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.ralsato.ui.BaseActivity", com.ralsato.ui.tokk.TokkGroupActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencyBindings) {
    // Reporting all three bindings lets Dagger's graph checks see what this activity needs.
    dependencyBindings.add(service);
    dependencyBindings.add(bus);
    dependencyBindings.add(supertype);
  }

  @Override
  public TokkGroupActivity get() {
    // The no-argument constructor is used, so every dependency arrives through fields.
    TokkGroupActivity result = new TokkGroupActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TokkGroupActivity object) {
    object.service = service.get();
    object.bus = bus.get();
    // The superclass fields are injected after service and bus have been set.
    supertype.injectMembers(object);
  }

}
