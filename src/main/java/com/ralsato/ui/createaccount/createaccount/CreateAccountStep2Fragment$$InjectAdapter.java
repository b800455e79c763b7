/*
 * Supplies CreateAccountStep2Fragment to a Dagger 1 object graph. attach requests the
 * CountriesManager binding and the BaseFragment members binding, and getDependencies reports both
 * bindings as members dependencies. get builds the fragment with its no-argument constructor and
 * then calls injectMembers, which sets countriesManager before delegating to the superclass
 * binding. attach must run before either call.
 */
package com.ralsato.ui.createaccount.createaccount;

import com.ralsato.CountriesManager;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreateAccountStep2Fragment$$InjectAdapter extends Binding<CreateAccountStep2Fragment> implements Provider<CreateAccountStep2Fragment>, MembersInjector<CreateAccountStep2Fragment> {
  private Binding<CountriesManager> countriesManager;
  private Binding<BaseFragment> supertype;

  public CreateAccountStep2Fragment$$InjectAdapter() {
    super("com.ralsato.ui.createaccount.createaccount.CreateAccountStep2Fragment", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountStep2Fragment", false, CreateAccountStep2Fragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keyed by class name, with this fragment recorded as the class that requires it.
    countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", CreateAccountStep2Fragment.class, getClass().getClassLoader());
    // The members key with mustHaveInjections set to false also accepts a BaseFragment that has no
    // injected fields.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", CreateAccountStep2Fragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(countriesManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateAccountStep2Fragment get() {
    CreateAccountStep2Fragment result = new CreateAccountStep2Fragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateAccountStep2Fragment object) {
    // The fragment's own field is set first, then the fields inherited from BaseFragment.
    object.countriesManager = countriesManager.get();
    supertype.injectMembers(object);
  }

}
