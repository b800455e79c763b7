/*
 * Supplies Dagger with a binding for ChildProfileFragment. attach resolves the
 * AppPreferencesManager binding and the members binding of BaseFragment, and getDependencies lists
 * both for member injection. get builds a fragment and injects it. injectMembers sets
 * appPreferencesManager first, then lets the superclass binding fill the inherited fields. attach
 * has to run before get or injectMembers, because the binding fields are null until then.
 */
package com.ralsato.ui.createaccount;

import com.ralsato.AppPreferencesManager;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Class Adapter for {@link ChildProfileFragment}.
 */
public final class ChildProfileFragment$$InjectAdapter extends Binding<ChildProfileFragment>
        implements Provider<ChildProfileFragment>, MembersInjector<ChildProfileFragment> {

  private Binding<AppPreferencesManager> appPreferencesManager;
  private Binding<BaseFragment> supertype;

  public ChildProfileFragment$$InjectAdapter() {
    super("com.ralsato.ui.createaccount.ChildProfileFragment",
            "members/com.ralsato.ui.createaccount.ChildProfileFragment", false,
            ChildProfileFragment.class);
  }

  @Override public void attach(Linker linker) {
    appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", ChildProfileFragment.class, getClass().getClassLoader());
    // The "members/" key requests BaseFragment's field injector, not a provider of a new instance.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ChildProfileFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(appPreferencesManager);
    injectMembersBindings.add(supertype);
  }

  @Override public ChildProfileFragment get() {
    ChildProfileFragment result = new ChildProfileFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ChildProfileFragment object) {
    // Only the field declared here is set; BaseFragment's fields are filled by the next call.
    object.appPreferencesManager = appPreferencesManager.get();
    supertype.injectMembers(object);
  }

}
