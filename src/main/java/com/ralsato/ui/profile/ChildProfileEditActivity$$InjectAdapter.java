/*
 * Tells the Dagger object graph how to build a ChildProfileEditActivity and fill its injected
 * fields. attach must run first, to look up the bindings for ImageManager, DeviceService and the
 * SingleFragmentActivity members. getDependencies reports those bindings for graph checks, and get
 * and injectMembers then use them.
 */
package com.ralsato.ui.profile;

import com.ralsato.ImageManager;
import com.ralsato.service.DeviceService;
import com.ralsato.ui.SingleFragmentActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChildProfileEditActivity$$InjectAdapter extends Binding<ChildProfileEditActivity> implements Provider<ChildProfileEditActivity>, MembersInjector<ChildProfileEditActivity> {
  private Binding<ImageManager> imageManager;
  private Binding<DeviceService> deviceService;
  private Binding<SingleFragmentActivity> supertype;

  public ChildProfileEditActivity$$InjectAdapter() {
    // The first key is for providing the type and the second for injecting its members. false
    // marks it as not a singleton, which matches get building a new activity on each call.
    super("com.ralsato.ui.profile.ChildProfileEditActivity", "members/com.ralsato.ui.profile.ChildProfileEditActivity", false, ChildProfileEditActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    imageManager = (Binding<ImageManager>)linker.requestBinding("com.ralsato.ImageManager", ChildProfileEditActivity.class, getClass().getClassLoader());
    deviceService = (Binding<DeviceService>)linker.requestBinding("com.ralsato.service.DeviceService", ChildProfileEditActivity.class, getClass().getClassLoader());
    // The supertype is requested by its members key, so its own injected fields are filled on this
    // same object.
    supertype = (Binding<SingleFragmentActivity>)linker.requestBinding("members/com.ralsato.ui.SingleFragmentActivity", ChildProfileEditActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageManager);
    injectMembersBindings.add(deviceService);
    // All three are listed as member-injection dependencies. None is a constructor dependency,
    // because the activity is built with its no-argument constructor.
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChildProfileEditActivity get() {
    ChildProfileEditActivity result = new ChildProfileEditActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChildProfileEditActivity object) {
    object.imageManager = imageManager.get();
    object.deviceService = deviceService.get();
    // Inherited fields are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
