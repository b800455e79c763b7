package com.ralsato.ui.settings;

import com.ralsato.service.UserService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link EditProfileActivity}.
 */
public final class EditProfileActivity$$InjectAdapter extends Binding<EditProfileActivity>
    implements Provider<EditProfileActivity>, MembersInjector<EditProfileActivity> {
  private Binding<Bus> bus;
  private Binding<UserService> userService;
  private Binding<AsyncFragmentActivity> supertype;

  public EditProfileActivity$$InjectAdapter() {
    // Not a singleton. The keys are the class name and its "members/" form.
    super("com.ralsato.ui.settings.EditProfileActivity", "members/com.ralsato.ui.settings.EditProfileActivity", false, EditProfileActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Bus is requested by its fully qualified class name, so it resolves to whatever binding the
    // graph holds for that type.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", EditProfileActivity.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", EditProfileActivity.class, getClass().getClassLoader());
    // The "members/" key pulls AsyncFragmentActivity's own injected fields into the graph. The
    // false flag lets it have none.
    supertype = (Binding<AsyncFragmentActivity>) linker.requestBinding("members/com.ralsato.ui.AsyncFragmentActivity", EditProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve the transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members injection is needed, since construction uses the no-arg constructor.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Gets the object instance. Called by Dagger when someone injects the
   * dependency created by this Binding. It creates a new instance and
   * invokes injectMembers() to fulfill this instance.
   */
  @Override
  public EditProfileActivity get() {
    EditProfileActivity result = new EditProfileActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies onto the specified instance, using the dependencies
   * provided in {@link #attach}.
   */
  @Override
  public void injectMembers(EditProfileActivity object) {
    object.bus = bus.get();
    object.userService = userService.get();
    // Base-class members are injected after bus and userService are set.
    supertype.injectMembers(object);
  }
}
