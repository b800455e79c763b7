/*
 * Dagger 1 binding that builds ConfirmWifiActivity and fills its injected fields. attach asks the
 * linker for one binding per injected field, keyed by the field type's name, and also for a
 * members binding of BaseRegistrationActivity. getDependencies reports all of these as
 * members-injection dependencies so the graph can check them. get creates the activity with its
 * no-argument constructor, then injectMembers assigns the seven fields and hands the object to the
 * base-class binding. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package com.ralsato.ui.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.CountriesManager;
import com.ralsato.SessionManager;
import com.ralsato.api.GeocodeApi;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.service.UserService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for creating a dependency tree. It contains all of the
 * necessary fields for injecting dependencies in an object. These objects contain an {@link
 * #attach} method for linking fields to their corresponding dependencies; {@link #get()} for
 * instantiating the object with its dependencies, if it has any.
 */
public final class ConfirmWifiActivity$$InjectAdapter
    extends Binding<ConfirmWifiActivity>
    implements Provider<ConfirmWifiActivity>, MembersInjector<ConfirmWifiActivity> {

  private Binding<AccountApi> accountApi;
  private Binding<DeviceApi> deviceApi;
  private Binding<GeocodeApi> geocodeApi;
  private Binding<SessionManager> sessionManager;
  private Binding<CountriesManager> countriesManager;
  private Binding<UserService> userService;
  private Binding<Bus> bus;
  /**
   * Injects the fields declared in BaseRegistrationActivity itself.
   */
  private Binding<BaseRegistrationActivity> supertype;

  public ConfirmWifiActivity$$InjectAdapter() {
    // Provide key and members key both name the activity; false makes it unscoped, so each get
    // builds a new instance.
    super("com.ralsato.ui.createaccount.ConfirmWifiActivity", "members/com.ralsato.ui.createaccount.ConfirmWifiActivity", false, ConfirmWifiActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    this.accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.geocodeApi = (Binding<GeocodeApi>) linker.requestBinding("com.ralsato.api.GeocodeApi", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", ConfirmWifiActivity.class, getClass().getClassLoader());
    this.bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ConfirmWifiActivity.class, getClass().getClassLoader());
    // The "members/" key asks for injection into an existing object rather than a provider; the
    // two flags mean the base class need not have injections of its own and may come from a
    // library.
    this.supertype = (Binding<BaseRegistrationActivity>) linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", ConfirmWifiActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The first set, for constructor dependencies, stays empty because the activity is built with
    // no arguments.
    injectMembersBindings.add(accountApi);
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(geocodeApi);
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(countriesManager);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfirmWifiActivity get() {
    ConfirmWifiActivity result = new ConfirmWifiActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfirmWifiActivity object) {
    object.accountApi = accountApi.get();
    object.deviceApi = deviceApi.get();
    object.geocodeApi = geocodeApi.get();
    object.sessionManager = sessionManager.get();
    object.countriesManager = countriesManager.get();
    object.userService = userService.get();
    object.bus = bus.get();
    // The activity's own fields are filled first, then the base class's, so both levels are set on
    // the same object.
    supertype.injectMembers(object);
  }
}
