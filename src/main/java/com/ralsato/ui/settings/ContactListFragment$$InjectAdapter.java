package com.ralsato.ui.settings;

import com.ralsato.service.ContactService;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link ContactListFragment}.
 */
public final class ContactListFragment$$InjectAdapter extends Binding<ContactListFragment>
    implements Provider<ContactListFragment>, MembersInjector<ContactListFragment> {
  private Binding<ContactService> contactService;
  private Binding<UserService> userService;
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  public ContactListFragment$$InjectAdapter() {
    // Registered under the class name and its "members/" key. The false flag means each get()
    // builds a new instance rather than a singleton.
    super("com.ralsato.ui.settings.ContactListFragment", "members/com.ralsato.ui.settings.ContactListFragment", false, ContactListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each service is requested by its fully qualified class name, so the key must match the
    // type's name exactly.
    contactService = (Binding<ContactService>) linker.requestBinding("com.ralsato.service.ContactService", ContactListFragment.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", ContactListFragment.class, getClass().getClassLoader());
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", ContactListFragment.class, getClass().getClassLoader());
    // The "members/" key pulls in BaseFragment's own injected fields. The false flag lets
    // BaseFragment have none.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ContactListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All are members-injection dependencies. Construction needs none, since the fragment is built
    // with its no-arg constructor.
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Gets the object instance. Called by Dagger when someone injects the
   * dependency created by this Binding. It creates a new instance and
   * invokes injectMembers() to fulfill this instance.
   */
  @Override
  public ContactListFragment get() {
    ContactListFragment result = new ContactListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies onto the specified instance, using the dependencies
   * provided in {@link #attach}.
   */
  @Override
  public void injectMembers(ContactListFragment object) {
    object.contactService = contactService.get();
    object.userService = userService.get();
    object.deviceService = deviceService.get();
    // Base-class members are injected after this class's three services.
    supertype.injectMembers(object);
  }
}
