package com.ralsato.ui.createaccount.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation generated for
 * {@link com.ralsato.ui.createaccount.createaccount.CreateAccountActivity}'s constructor, its
 * members and a reference to its superclass's own members.
 * <p/>
 * This binding constructs instances of {@code CreateAccountActivity}, injects its members and
 * the members of its superclass, and prepares its dependencies using the @Inject-annotated
 * members and constructor. It assumes that its superclass has a no-args constructor.
 */

public final class CreateAccountActivity$$InjectAdapter
    extends Binding<CreateAccountActivity> implements Provider<CreateAccountActivity>, MembersInjector<CreateAccountActivity> {
  private Binding<AccountApi> accountApi;
  private Binding<SessionManager> sessionManager;
  private Binding<BaseRegistrationActivity> supertype;
  /**
   * Creates a new binding to {@code CreateAccountActivity}'s
   * default no-arg constructor, its members, and its superclass' members.
   */
  public CreateAccountActivity$$InjectAdapter() {
    super("com.ralsato.ui.createaccount.createaccount.CreateAccountActivity", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountActivity", false, CreateAccountActivity.class);
  }
  /**
   * Links to the dependencies of its {@code @Inject}-annotated members and no-arg constructor,
   * then delegates to the super type as well.
   *
   * @param linker the linker used to fulfill bindings.
   */
  @Override public void attach(Linker linker) {
    // Resolves the account API and session manager by their class-name keys, using this adapter's
    // class loader.
    accountApi = (Binding<AccountApi>)linker.requestBinding("com.ralsato.api.v2.AccountApi", CreateAccountActivity.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>)linker.requestBinding("com.ralsato.SessionManager", CreateAccountActivity.class, getClass().getClassLoader());
    // Uses the superclass's "members/" key, so the base activity is only field-injected and never
    // constructed. The two flags relax the rule that it must declare @Inject members itself.
    supertype = (Binding<BaseRegistrationActivity>)linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", CreateAccountActivity.class, getClass().getClassLoader(), false, true);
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
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(supertype);
  }
  /**
   * Returns a new {@code CreateAccountActivity}, injecting its
   * @Inject-annotated members and the superclass's members.
   *
   * @return a fully injected instance.
   */
  @Override public CreateAccountActivity get() {
    // The no-arg constructor is used, then every injectable field is filled before the instance is
    // returned.
    CreateAccountActivity result = new CreateAccountActivity();
    injectMembers(result);
    return result;
  }
  /**
   * Injects {@code CreateAccountActivity}'s @Inject-annotated members and the
   * members of its superclass.
   *
   * @param object the instance whose members to inject.
   */
  @Override
  public void injectMembers(CreateAccountActivity object) {
    // Own fields are assigned before the superclass is injected. attach() must have run first, or
    // these bindings are null.
    object.accountApi = accountApi.get();
    object.sessionManager = sessionManager.get();
    supertype.injectMembers(object);
  }
}
