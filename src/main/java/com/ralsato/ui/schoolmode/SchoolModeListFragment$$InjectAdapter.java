/*
 * Supplies SchoolModeListFragment instances for dependency injection. attach resolves the
 * UserService binding and the members binding of BaseFragment, and get constructs a fragment.
 * injectMembers fills userService and then lets the BaseFragment binding fill the inherited
 * fields. attach must run before get or injectMembers, since both read the bindings it stores.
 */
package com.ralsato.ui.schoolmode;

import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SchoolModeListFragment$$InjectAdapter
  extends Binding<SchoolModeListFragment> implements Provider<SchoolModeListFragment>, MembersInjector<SchoolModeListFragment> {
  private Binding<UserService> userService;
  private Binding<BaseFragment> supertype;

  /**
   * Registers both the provider key and the members key for the fragment. The false argument marks
   * the binding as not a singleton, so each get builds a new fragment.
   */
  public SchoolModeListFragment$$InjectAdapter() {
    super("com.ralsato.ui.schoolmode.SchoolModeListFragment", "members/com.ralsato.ui.schoolmode.SchoolModeListFragment", false, com.ralsato.ui.schoolmode.SchoolModeListFragment.class);
  }

  @Override 
  public void attach(Linker linker) {
    userService = (Binding<UserService>)linker.requestBinding("com.ralsato.service.UserService", com.ralsato.ui.schoolmode.SchoolModeListFragment.class, getClass().getClassLoader());
    // Requested as a members binding, so only field injection of BaseFragment runs, never its
    // construction.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ralsato.ui.BaseFragment", com.ralsato.ui.schoolmode.SchoolModeListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override 
  public SchoolModeListFragment get() {
    SchoolModeListFragment result = new SchoolModeListFragment();
    injectMembers(result);
    return result;
  }

  @Override 
  public void injectMembers(SchoolModeListFragment object) {
    // The subclass field is set first; the superclass fields follow through the BaseFragment
    // binding.
    object.userService = userService.get();
    supertype.injectMembers(object);
  }

}
