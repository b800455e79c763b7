/*
 * Supplies AppSettingsActivity instances to the Dagger object graph and fills their injected
 * fields. attach resolves the Bus, UserService and superclass member bindings through the Linker,
 * and getDependencies reports them so the graph can link them. get builds an activity and hands it
 * to injectMembers. attach must run before get or injectMembers, because the binding fields stay
 * null until then.
 */
package com.ralsato.ui.settings;

import com.ralsato.service.UserService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppSettingsActivity$$InjectAdapter extends Binding<AppSettingsActivity> implements Provider<AppSettingsActivity>, MembersInjector<AppSettingsActivity> {
  private Binding<Bus> bus;
  private Binding<UserService> userService;
  private Binding<AsyncFragmentActivity> supertype;

  public AppSettingsActivity$$InjectAdapter() {
    // Registers under both the plain key and the members/ key, not as a singleton, so each get
    // call builds a new activity.
    super("com.ralsato.ui.settings.AppSettingsActivity", "members/com.ralsato.ui.settings.AppSettingsActivity", false, AppSettingsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", AppSettingsActivity.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", AppSettingsActivity.class, getClass().getClassLoader());
    // The trailing flags request the superclass's members binding, so injection also covers fields
    // that AsyncFragmentActivity declares.
    supertype = (Binding<AsyncFragmentActivity>) linker.requestBinding("members/com.ralsato.ui.AsyncFragmentActivity", AppSettingsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies and none are get dependencies, because
    // construction uses the no-argument constructor.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AppSettingsActivity get() {
    AppSettingsActivity result = new AppSettingsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AppSettingsActivity object) {
    object.bus = bus.get();
    object.userService = userService.get();
    // The superclass's fields are filled after this class's own two.
    supertype.injectMembers(object);
  }

}
