/*
 * Dagger binding that builds DeviceDetailsActivity and fills its injected fields. attach must run
 * first: it resolves one binding per injected field, plus the superclass's member injector. get
 * and injectMembers then read values from those bindings. Because the activity has a no-argument
 * constructor, every dependency is reported as a members-injection dependency.
 */
package com.ralsato.ui.createaccount.devicedetails;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.DeviceApiV2;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link javax.inject.Provider} implementation
 * for {@code com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity}.
 * This adapter specifies injectable constructors for the class
 * as well its members injections.
 */
public final class DeviceDetailsActivity$$InjectAdapter extends Binding<DeviceDetailsActivity>
        implements Provider<DeviceDetailsActivity>, MembersInjector<DeviceDetailsActivity> {
  /**
   * Each field stays null until attach has run, and injectMembers dereferences all of them.
   */
  private Binding<Bus> bus;
  private Binding<Retrofit.Builder> retrofit;
  private Binding<DeviceApi> deviceApi;
  private Binding<DeviceApiV2> deviceApiV2;
  private Binding<BaseRegistrationActivity> supertype;

  public DeviceDetailsActivity$$InjectAdapter() {
    // The provide key and the "members/" key are both the activity's class name; false marks the
    // binding as not a singleton, so each get creates a new activity.
    super("com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity", "members/com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity", false, DeviceDetailsActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DeviceDetailsActivity.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", DeviceDetailsActivity.class, getClass().getClassLoader());
    deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", DeviceDetailsActivity.class, getClass().getClassLoader());
    deviceApiV2 = (Binding<DeviceApiV2>) linker.requestBinding("com.ralsato.api.v2.DeviceApiV2", DeviceDetailsActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the injector of BaseRegistrationActivity's own fields rather
    // than a provider of that class, so the superclass's @Inject fields are filled too.
    supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", DeviceDetailsActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve injectable dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into getBindings, because the constructor takes no
    // injected arguments.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(retrofit);
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(deviceApiV2);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-injected instance of {@code com.ralsato.ui.createaccount.devicedetails.DeviceDetailsActivity}.
   */
  @Override
  public DeviceDetailsActivity get() {
    // The activity is built with its plain constructor; its fields are filled before it is
    // returned.
    DeviceDetailsActivity result = new DeviceDetailsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(DeviceDetailsActivity object) {
    object.bus = bus.get();
    object.retrofit = retrofit.get();
    object.deviceApi = deviceApi.get();
    object.deviceApiV2 = deviceApiV2.get();
    // Superclass fields are injected after this class's four fields.
    supertype.injectMembers(object);
  }

}
