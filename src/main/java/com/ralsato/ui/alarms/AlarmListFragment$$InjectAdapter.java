/*
 * Builds AlarmListFragment instances for the Dagger object graph and fills their injected members.
 * attach must run first: it resolves the UserService binding and the BaseFragment members binding
 * that get and injectMembers then use. getDependencies reports those two bindings to the linker.
 */
package com.ralsato.ui.alarms;

import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation which injects
 * the members of the target object when injected or obtained.
 */
public final class AlarmListFragment$$InjectAdapter extends Binding<AlarmListFragment>
    implements Provider<AlarmListFragment>, MembersInjector<AlarmListFragment> {
  private Binding<UserService> userService;

  private Binding<BaseFragment> supertype;

  public AlarmListFragment$$InjectAdapter() {
    // The third argument false marks the binding as not a singleton, so each get call creates a
    // new fragment.
    super("com.ralsato.ui.alarms.AlarmListFragment", "members/com.ralsato.ui.alarms.AlarmListFragment", false, AlarmListFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", AlarmListFragment.class, getClass().getClassLoader());
    // Requests only the member-injection binding of BaseFragment, so the superclass's injected
    // fields can be filled on the same object.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AlarmListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AlarmListFragment get() {
    AlarmListFragment result = new AlarmListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AlarmListFragment object) {
    object.userService = userService.get();
    // The subclass field is set first, then injection is delegated to the superclass binding for
    // the inherited members.
    supertype.injectMembers(object);
  }

}
