/*
 * Tells Dagger how to build and inject TokkActivity. attach looks up by key the bindings for
 * UserApi, Bus, TokkService and BaseActivity's members, and getDependencies reports them.
 * injectMembers copies the three values into the activity's fields and then passes the activity to
 * the BaseActivity injector. attach must run before get or injectMembers, because the binding
 * fields stay null until it does.
 */
package com.ralsato.ui.tokk;

import com.ralsato.api.v2.UserApi;
import com.ralsato.service.TokkService;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TokkActivity$$InjectAdapter extends Binding<TokkActivity> implements Provider<TokkActivity>, MembersInjector<TokkActivity> {
  private Binding<UserApi> userApi;
  private Binding<Bus> bus;
  private Binding<TokkService> service;
  private Binding<BaseActivity> supertype;

  public TokkActivity$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so every call to get builds a new
    // activity.
    super("com.ralsato.ui.tokk.TokkActivity", "members/com.ralsato.ui.tokk.TokkActivity", false, TokkActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    userApi = (Binding<UserApi>) linker.requestBinding("com.ralsato.api.v2.UserApi", TokkActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TokkActivity.class, getClass().getClassLoader());
    service = (Binding<TokkService>) linker.requestBinding("com.ralsato.service.TokkService", TokkActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseActivity, not for a way to construct
    // one.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.ralsato.ui.BaseActivity", TokkActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userApi);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TokkActivity get() {
    TokkActivity result = new TokkActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TokkActivity object) {
    object.userApi = userApi.get();
    object.bus = bus.get();
    object.service = service.get();
    // Fields inherited from BaseActivity are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
