/*
 * Supplies CreateAccountStep1Activity to a Dagger 1 object graph. attach asks the linker for
 * AccountApi, SessionManager and the members binding of BaseRegistrationActivity, and
 * getDependencies reports those bindings. get and injectMembers then fill the two injected fields
 * and hand the rest to the superclass binding. attach must run before get or injectMembers,
 * because the binding fields start out null.
 */
package com.ralsato.ui.createaccount.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.SessionManager;
import com.ralsato.api.v2.AccountApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CreateAccountStep1Activity$$InjectAdapter extends Binding<CreateAccountStep1Activity> implements Provider<CreateAccountStep1Activity>, MembersInjector<CreateAccountStep1Activity> {
  private Binding<AccountApi> accountApi;
  private Binding<SessionManager> sessionManager;
  private Binding<BaseRegistrationActivity> supertype;

  public CreateAccountStep1Activity$$InjectAdapter() {
    // The first argument is the provide key and the second is the members key; false marks the
    // activity as not a singleton.
    super("com.ralsato.ui.createaccount.createaccount.CreateAccountStep1Activity", "members/com.ralsato.ui.createaccount.createaccount.CreateAccountStep1Activity", false, CreateAccountStep1Activity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", CreateAccountStep1Activity.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", CreateAccountStep1Activity.class, getClass().getClassLoader());
    // The members key with mustHaveInjections set to false accepts a superclass that has no
    // injected fields of its own.
    supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", CreateAccountStep1Activity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into the members set and none into the get set, since get builds the
    // activity with a no-argument constructor.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateAccountStep1Activity get() {
    CreateAccountStep1Activity result = new CreateAccountStep1Activity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateAccountStep1Activity object) {
    object.accountApi = accountApi.get();
    object.sessionManager = sessionManager.get();
    // This class's own fields are filled first, then the superclass binding injects the inherited
    // ones.
    supertype.injectMembers(object);
  }

}
