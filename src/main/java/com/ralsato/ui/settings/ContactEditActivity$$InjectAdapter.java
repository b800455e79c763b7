package com.ralsato.ui.settings;

import com.ralsato.service.ContactService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing the members of {@link com.ralsato.ui.settings.ContactEditActivity}.
 * <p/>
 * Note that this implements {@link Provider} as a convenience; it does not have an independent
 * provider.
 */
public final class ContactEditActivity$$InjectAdapter extends Binding<ContactEditActivity>
        implements Provider<ContactEditActivity>, MembersInjector<ContactEditActivity> {
  private Binding<ContactService> contactService;
  private Binding<Bus> bus;
  private Binding<AsyncFragmentActivity> supertype;

  public ContactEditActivity$$InjectAdapter() {
    // The first key provides the activity, and the "members/" key injects an existing instance.
    // The false marks the binding as not a singleton.
    super("com.ralsato.ui.settings.ContactEditActivity", "members/com.ralsato.ui.settings.ContactEditActivity", false, com.ralsato.ui.settings.ContactEditActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Both services are resolved by their class-name keys, with ContactEditActivity recorded as
    // the type that requires them.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", com.ralsato.ui.settings.ContactEditActivity.class, getClass().getClassLoader());
    contactService = (Binding<ContactService>) linker.requestBinding("com.ralsato.service.ContactService", com.ralsato.ui.settings.ContactEditActivity.class, getClass().getClassLoader());
    // The superclass binding may have no injections of its own and is requested as a library
    // binding.
    supertype = (Binding<AsyncFragmentActivity>) linker.requestBinding("members/com.ralsato.ui.AsyncFragmentActivity", com.ralsato.ui.settings.ContactEditActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given bindings/providers.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are needed only to inject members. The no-arg constructor needs nothing, so
    // getBindings is left empty.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance, injecting dependencies and performing
   * any initialization.
   */
  @Override public ContactEditActivity get() {
    ContactEditActivity result = new ContactEditActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies and performs any initialization of persistent
   * members of the given instance, possibly in that order.
   */
  @Override public void injectMembers(ContactEditActivity object) {
    // These fields are assigned before AsyncFragmentActivity's members are injected.
    object.bus = bus.get();
    object.contactService = contactService.get();
    supertype.injectMembers(object);
  }
}
