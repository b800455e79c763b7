package com.ralsato.ui.createaccount;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.api.v2.DeviceApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding} implementation generated for
 * {@link com.ralsato.ui.createaccount.OnboardingCompleteActivity}'s constructor, its
 * members and a reference to its superclass's own members.
 * <p/>
 * This binding constructs instances of {@code OnboardingCompleteActivity}, injects its members and
 * the members of its superclass, and prepares its dependencies using the @Inject-annotated
 * members and constructor. It assumes that its superclass has a no-args constructor.
 */

public final class OnboardingCompleteActivity$$InjectAdapter
    extends Binding<OnboardingCompleteActivity> implements Provider<OnboardingCompleteActivity>, MembersInjector<OnboardingCompleteActivity> {
  private Binding<DeviceApi> deviceApi;
  private Binding<BaseRegistrationActivity> supertype;
  /**
   * Creates a new binding to {@code OnboardingCompleteActivity}'s
   * default no-arg constructor, its members, and its superclass' members.
   */
  public OnboardingCompleteActivity$$InjectAdapter() {
    // The first key provides new instances and the "members/" key only injects fields. The false
    // flag marks the binding as not a singleton.
    super("com.ralsato.ui.createaccount.OnboardingCompleteActivity", "members/com.ralsato.ui.createaccount.OnboardingCompleteActivity", false, OnboardingCompleteActivity.class);
  }
  /**
   * Links to the dependencies of its {@code @Inject}-annotated members and no-arg constructor,
   * then delegates to the super type as well.
   *
   * @param linker the linker used to fulfill bindings.
   */
  @Override public void attach(Linker linker) {
    deviceApi = (Binding<DeviceApi>)linker.requestBinding("com.ralsato.api.v2.DeviceApi", OnboardingCompleteActivity.class, getClass().getClassLoader());
    // Uses the superclass's "members/" key, so the base class is only field-injected and never
    // constructed. The two flags relax the rule that it must declare @Inject members itself.
    supertype = (Binding<BaseRegistrationActivity>)linker.requestBinding("members/com.ralsato.BaseRegistrationActivity", OnboardingCompleteActivity.class, getClass().getClassLoader(), false, true);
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
    // getBindings is left empty because the constructor takes no arguments; only field and
    // superclass dependencies are listed.
    injectMembersBindings.add(deviceApi);
    injectMembersBindings.add(supertype);
  }
  /**
   * Returns a new {@code OnboardingCompleteActivity}, injecting its
   * @Inject-annotated members and the superclass's members.
   *
   * @return a fully injected instance.
   */
  @Override public OnboardingCompleteActivity get() {
    // Needs the public no-arg constructor. Every field is filled by injectMembers before the
    // instance is returned.
    OnboardingCompleteActivity result = new OnboardingCompleteActivity();
    injectMembers(result);
    return result;
  }
  /**
   * Injects {@code OnboardingCompleteActivity}'s @Inject-annotated members and the
   * members of its superclass.
   *
   * @param object the instance whose members to inject.
   */
  @Override
  public void injectMembers(OnboardingCompleteActivity object) {
    // This class's own field is set first and the superclass's fields after. Both bindings must
    // have been attached by attach() beforehand.
    object.deviceApi = deviceApi.get();
    supertype.injectMembers(object);
  }
}
