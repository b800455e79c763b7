package com.ralsato.ui.map;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding is a collaboration between a {@link javax.inject.Provider} to create an object and any
 * number of {@code MembersInjector}s to inject members of that object. This type holds {@link
 * Provider} and {@link dagger.MembersInjector} supertypes to ease Dagger's internal
 * representation of those types.
 */
public final class ImmediateLocationTimeoutDialog$$InjectAdapter extends Binding<ImmediateLocationTimeoutDialog> implements Provider<ImmediateLocationTimeoutDialog>, MembersInjector<ImmediateLocationTimeoutDialog> {
  /**
   * The Bus binding, resolved in attach() and filled into the dialog's bus field.
   */
  private Binding<Bus> bus;

  public ImmediateLocationTimeoutDialog$$InjectAdapter() {
    // Instances are created per request, not shared.
    super("com.ralsato.ui.map.ImmediateLocationTimeoutDialog", "members/com.ralsato.ui.map.ImmediateLocationTimeoutDialog", NOT_SINGLETON, ImmediateLocationTimeoutDialog.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their
   * dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Must run before injectMembers, or bus.get() fails on a null binding.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ImmediateLocationTimeoutDialog.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject members into the given set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Bus is only a member dependency, since the constructor takes no arguments.
    injectMembersBindings.add(bus);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ImmediateLocationTimeoutDialog object) {
    object.bus = bus.get();
  }

  /**
   * Returns a fully-injected instance of {@code ImmediateLocationTimeoutDialog}.
   */
  @Override
  public ImmediateLocationTimeoutDialog get() {
    // Builds the dialog with its no-arg constructor, then injects the bus.
    ImmediateLocationTimeoutDialog result = new ImmediateLocationTimeoutDialog();
    injectMembers(result);
    return result;
  }
}
