/*
 * Supplies Dagger with a binding for ChildProfileActivity. attach looks up the DeviceApi binding
 * and the members binding of BaseRegistrationActivity, and getDependencies reports both as
 * member-injection dependencies. injectMembers fills the deviceApi field, then hands the same
 * object to the superclass binding so that the inherited injected fields are set as well. attach
 * must run before get or injectMembers, because both binding fields start out null.
 */
package com.ralsato.ui.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.api.v2.DeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Class Adapter for {@link ChildProfileActivity}.
 */
public final class ChildProfileActivity$$InjectAdapter extends Binding<ChildProfileActivity>
        implements Provider<ChildProfileActivity>, MembersInjector<ChildProfileActivity> {

  private Binding<DeviceApi> deviceApi;
  private Binding<BaseRegistrationActivity> supertype;

  public ChildProfileActivity$$InjectAdapter() {
    // The first key names the provider binding and the "members/" key names the field injector;
    // false means no single shared instance is kept.
    super("com.ralsato.ui.createaccount.ChildProfileActivity",
            "members/com.ralsato.ui.createaccount.ChildProfileActivity", false,
            ChildProfileActivity.class);
  }

  @Override public void attach(Linker linker) {
    deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi",
            ChildProfileActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider, so no
    // second object is created.
    supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", ChildProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(supertype);
  }

  @Override public ChildProfileActivity get() {
    ChildProfileActivity result = new ChildProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ChildProfileActivity object) {
    // Only this class's own field is set here; the superclass's fields follow on the next line.
    object.deviceApi = deviceApi.get();
    supertype.injectMembers(object);
  }

}
