/*
 * Dagger binding that builds AlarmFragment instances and fills their injected fields. The linker
 * first calls attach, which requests a binding for each of the four services and the BaseFragment
 * members binding. getDependencies then reports these so the graph can link and check them. Only
 * after that may get or injectMembers run: they copy each binding's current value into the
 * fragment's package-visible fields and then let the supertype binding inject the inherited
 * members.
 */
package com.ralsato.ui.alarms;

import com.ralsato.ImageManager;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to compose objects.
 */
public final class AlarmFragment$$InjectAdapter extends Binding<AlarmFragment> implements Provider<AlarmFragment>, MembersInjector<AlarmFragment> {
  private Binding<UserService> userService;
  private Binding<DeviceService> deviceService;
  private Binding<ImageStore> imageStore;
  private Binding<ImageManager> imageManager;
  private Binding<BaseFragment> supertype;

  public AlarmFragment$$InjectAdapter() {
    // The provider key is the class name and the members key adds the members/ prefix; false makes
    // the binding non-singleton, so each get() creates a new fragment.
    super("com.ralsato.ui.alarms.AlarmFragment", "members/com.ralsato.ui.alarms.AlarmFragment", false, AlarmFragment.class);
  }

  @Override public void attach(Linker linker) {
    userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", AlarmFragment.class, getClass().getClassLoader());
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", AlarmFragment.class, getClass().getClassLoader());
    imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", AlarmFragment.class, getClass().getClassLoader());
    imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", AlarmFragment.class, getClass().getClassLoader());
    // Unlike the service bindings, this asks for BaseFragment's members-only binding, passing
    // false and true as the linker's extra flags so the superclass need not declare injections of
    // its own.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AlarmFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go in the members set because the fragment receives them through field injection,
    // not through its constructor.
    injectMembersBindings.add(userService);
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(imageStore);
    injectMembersBindings.add(imageManager);
    injectMembersBindings.add(supertype);
  }

  @Override public AlarmFragment get() {
    AlarmFragment result = new AlarmFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AlarmFragment object) {
    // These fields are null until attach has run, so injection before linking would fail here.
    object.userService = userService.get();
    object.deviceService = deviceService.get();
    object.imageStore = imageStore.get();
    object.imageManager = imageManager.get();
    supertype.injectMembers(object);
  }

}
