package com.ralsato.ui.createaccount.createaccount;

import com.ralsato.CountriesManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation generated for
 * {@link com.ralsato.ui.createaccount.createaccount.CreateAccountFragment}'s constructor, its
 * members and a reference to its superclass's own members.
 * <p/>
 * This binding constructs instances of {@code CreateAccountFragment}, injects its members and
 * the members of its superclass, and prepares its dependencies using the @Inject-annotated
 * members and constructor. It assumes that its superclass has a no-args constructor.
 */

public final class CreateAccountFragment$$InjectAdapter
    extends Binding<CreateAccountFragment> implements Provider<CreateAccountFragment>, MembersInjector<CreateAccountFragment> {
  /**
   * The superclass is BaseFragment, not a registration activity, so its members are injected under
   * its own key.
   */
  private Binding<AccountApi> accountApi;
  private Binding<CountriesManager> countriesManager;
  private Binding<BaseFragment> supertype;
  /**
   * Creates a new binding to {@code CreateAccountFragment}'s
   * default no-arg constructor, its members, and its superclass' members.
   */
  public CreateAccountFragment$$InjectAdapter() {
    // The first key provides new instances and the "members/" key only injects fields. The false
    // flag marks the binding as not a singleton.
    super("com.ralsato.ui.createaccount.createaccount.CreateAccountFragment", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountFragment", false, CreateAccountFragment.class);
  }
  /**
   * Links to the dependencies of its {@code @Inject}-annotated members and no-arg constructor,
   * then delegates to the super type as well.
   *
   * @param linker the linker used to fulfill bindings.
   */
  @Override public void attach(Linker linker) {
    accountApi = (Binding<AccountApi>)linker.requestBinding("com.ralsato.api.v2.AccountApi", CreateAccountFragment.class, getClass().getClassLoader());
    countriesManager = (Binding<CountriesManager>)linker.requestBinding("com.ralsato.CountriesManager", CreateAccountFragment.class, getClass().getClassLoader());
    // Uses BaseFragment's "members/" key, so the base class is only field-injected and never
    // constructed. The two flags relax the rule that it must declare @Inject members itself.
    supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.ralsato.ui.BaseFragment", CreateAccountFragment.class, getClass().getClassLoader(), false, true);
  }
  /**
   * Adds the dependencies of the @Inject-annotated no-arg constructor and
   * members as well as those of the superclass.
   *
   * @param getBindings set of bindings for this class's dependencies.
   * @param injectMembersBindings set of bindings for the members' dependencies,
   *     including members of the superclass.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the constructor has no parameters; only field and superclass
    // dependencies are declared.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(countriesManager);
    injectMembersBindings.add(supertype);
  }
  /**
   * Returns a new {@code CreateAccountFragment}, injecting its
   * @Inject-annotated members and the superclass's members.
   *
   * @return a fully injected instance.
   */
  @Override public CreateAccountFragment get() {
    // The no-arg constructor is used, then every injectable field is filled before the instance is
    // returned.
    CreateAccountFragment result = new CreateAccountFragment();
    injectMembers(result);
    return result;
  }
  /**
   * Injects {@code CreateAccountFragment}'s @Inject-annotated members and the
   * members of its superclass.
   *
   * @param object the instance whose members to inject.
   */
  @Override
  public void injectMembers(CreateAccountFragment object) {
    // Own fields are assigned first, then BaseFragment's. attach() must have run, or these
    // bindings are null.
    object.accountApi = accountApi.get();
    object.countriesManager = countriesManager.get();
    supertype.injectMembers(object);
  }
}
