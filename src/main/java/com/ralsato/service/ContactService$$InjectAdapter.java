/*
 * Dagger binding that constructs ContactService from four dependencies. attach requests bindings
 * for Bus, ContactApi, ContactApiV2 and Retrofit.Builder from the Linker using their string keys.
 * getDependencies adds all four to the get-dependency set and leaves the members-injection set
 * empty, and get reads each binding and calls the constructor. attach must complete before get,
 * otherwise the fields are still null.
 */
package com.ralsato.service;

import com.ralsato.api.v2.ContactApi;
import com.ralsato.api.v2.ContactApiV2;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Binding} for {@link ContactService}s.
 *
 * @see ContactService
 */
public final class ContactService$$InjectAdapter extends Binding<ContactService> implements Provider<ContactService> {
  private Binding<Bus> bus;
  private Binding<ContactApi> contactApi;
  private Binding<ContactApiV2> apiV2;
  private Binding<Retrofit.Builder> retrofit;

  public ContactService$$InjectAdapter() {
    super("com.ralsato.service.ContactService", "members/com.ralsato.service.ContactService", true, ContactService.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ContactService.class, getClass().getClassLoader());
    contactApi = (Binding<ContactApi>) linker.requestBinding("com.ralsato.api.v2.ContactApi", ContactService.class, getClass().getClassLoader());
    apiV2 = (Binding<ContactApiV2>) linker.requestBinding("com.ralsato.api.v2.ContactApiV2", ContactService.class, getClass().getClassLoader());
    retrofit = (Binding<Retrofit.Builder>) linker.requestBinding("retrofit2.Retrofit$Builder", ContactService.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bus);
    getBindings.add(contactApi);
    getBindings.add(apiV2);
    getBindings.add(retrofit);
  }

  @Override
  public ContactService get() {
    // Order follows the ContactService constructor: bus, the older contact API, the v2 API, then
    // the builder.
    return new ContactService(bus.get(), contactApi.get(), apiV2.get(), retrofit.get());
  }
}
