/*
 * Dagger binding that builds ConfirmEmailActivity and fills its two injected fields. attach must
 * run first: it resolves bindings for SessionManager, AccountApi and the members of
 * BaseRegistrationActivity, which get and injectMembers later read. getDependencies reports the
 * same three bindings for graph checks.
 */
package com.ralsato.ui.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that supports the {@link ConfirmEmailActivity}'s members.
 */
public final class ConfirmEmailActivity$$InjectAdapter extends Binding<ConfirmEmailActivity>
    implements Provider<ConfirmEmailActivity>, MembersInjector<ConfirmEmailActivity> {
  private Binding<SessionManager> sessionManager;
  private Binding<AccountApi> accountApi;
  private Binding<BaseRegistrationActivity> supertype;

  public ConfirmEmailActivity$$InjectAdapter() {
    // Registers under both the provider key and the members/ key for ConfirmEmailActivity, and not
    // as a singleton.
    super("com.ralsato.ui.createaccount.ConfirmEmailActivity", "members/com.ralsato.ui.createaccount.ConfirmEmailActivity", false, ConfirmEmailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", ConfirmEmailActivity.class, getClass().getClassLoader());
    accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", ConfirmEmailActivity.class, getClass().getClassLoader());
    // Requested by its members/ key so that the fields declared in BaseRegistrationActivity are
    // injected as well.
    supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", ConfirmEmailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set; nothing goes into getBindings because the
    // constructor takes no arguments.
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfirmEmailActivity get() {
    // Built with the no-argument constructor, so member injection is its only setup.
    ConfirmEmailActivity result = new ConfirmEmailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfirmEmailActivity object) {
    // Reads the bindings stored by attach, so attach must have run first; the base class's members
    // are injected after this class's own fields.
    object.sessionManager = sessionManager.get();
    object.accountApi = accountApi.get();
    supertype.injectMembers(object);
  }

}
