/*
 * Supplies TokkMessageActivity instances to the Dagger object graph and fills their four @Inject
 * fields. attach has to run first: it asks the Linker for bindings of DateTimeService, Bus,
 * SessionManager and TokkService, plus the members binding of BaseActivity, and keeps them in
 * fields that get() and injectMembers read later. getDependencies reports all five so the graph
 * can check them, for example for cycles. get() builds the activity and hands it to injectMembers,
 * which sets this class's fields and then passes the object to the BaseActivity binding.
 */
package com.ralsato.ui.tokk;

import com.ralsato.DateTimeService;
import com.ralsato.SessionManager;
import com.ralsato.service.TokkService;
import com.ralsato.ui.BaseActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** A {@code dagger.internal.Binding} implementation for {@link TokkMessageActivity}. */
public final class TokkMessageActivity$$InjectAdapter extends Binding<TokkMessageActivity>
    implements Provider<TokkMessageActivity>, MembersInjector<TokkMessageActivity> {
  private Binding<DateTimeService> dateTimeService;
  private Binding<Bus> bus;
  private Binding<SessionManager> sessionManager;
  private Binding<TokkService> service;
  private Binding<BaseActivity> supertype;

  public TokkMessageActivity$$InjectAdapter() {
    // The first key is the provider key and the second the members-injection key; false marks the
    // binding as not a singleton, so every get() makes a new activity.
    super(
        "com.ralsato.ui.tokk.TokkMessageActivity",
        "members/com.ralsato.ui.tokk.TokkMessageActivity",
        false,
        TokkMessageActivity.class);
  }

  /** Used internally to link bindings/providers together at run time according to their dependency graph. */
  @Override public void attach(Linker linker) {
    dateTimeService = (Binding<DateTimeService>) linker.requestBinding("com.ralsato.DateTimeService", TokkMessageActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TokkMessageActivity.class, getClass().getClassLoader());
    sessionManager = (Binding<SessionManager>) linker.requestBinding("com.ralsato.SessionManager", TokkMessageActivity.class, getClass().getClassLoader());
    service = (Binding<TokkService>) linker.requestBinding("com.ralsato.service.TokkService", TokkMessageActivity.class, getClass().getClassLoader());
    // The two extra flags (mustHaveInjections false, library true) let BaseActivity be linked even
    // if it has no injectable members of its own.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.ralsato.ui.BaseActivity", TokkMessageActivity.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally obtain dependency information, such as for cyclical graph detection. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members set and none into getBindings, because the activity is built
    // with a no-arg constructor and needs them only for field injection.
    injectMembersBindings.add(dateTimeService);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(sessionManager);
    injectMembersBindings.add(service);
    injectMembersBindings.add(supertype);
  }

  /** Returns an instance of the {@code @Inject}-annotated class. */
  @Override public TokkMessageActivity get() {
    TokkMessageActivity result = new TokkMessageActivity();
    injectMembers(result);
    return result;
  }

  /** Injects any {@code @Inject}-annotated fields in the given instance, starting with its superclass. */
  @Override public void injectMembers(TokkMessageActivity object) {
    // Each get() resolves through the linked binding, so these fields must have been filled by
    // attach beforehand.
    object.dateTimeService = dateTimeService.get();
    object.bus = bus.get();
    object.sessionManager = sessionManager.get();
    object.service = service.get();
    // The superclass is injected last, after this class's four fields are set.
    supertype.injectMembers(object);
  }
}
