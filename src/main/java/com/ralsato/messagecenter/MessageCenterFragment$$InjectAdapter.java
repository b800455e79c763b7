/*
 * Dependency-injection binding that creates MessageCenterFragment and fills its four service
 * fields. It then hands the same object to BaseFragment's members binding so inherited fields are
 * injected too. attach must run first, because it resolves every binding that get and
 * injectMembers read.
 */
package com.ralsato.messagecenter;

import com.ralsato.DateTimeService;
import com.ralsato.ImageManager;
import com.ralsato.service.DeviceService;
import com.ralsato.service.MessageCenterService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MessageCenterFragment$$InjectAdapter extends Binding<MessageCenterFragment> implements Provider<MessageCenterFragment>, MembersInjector<MessageCenterFragment> {
  private Binding<DeviceService> deviceService;
  private Binding<MessageCenterService> messageCenterService;
  private Binding<DateTimeService> dateTimeService;
  private Binding<ImageManager> imageManager;
  private Binding<BaseFragment> supertype;

  public MessageCenterFragment$$InjectAdapter() {
    super("com.ralsato.messagecenter.MessageCenterFragment", "members/com.ralsato.messagecenter.MessageCenterFragment", false, MessageCenterFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", MessageCenterFragment.class, getClass().getClassLoader());
    messageCenterService = (Binding<MessageCenterService>) linker.requestBinding("com.ralsato.service.MessageCenterService", MessageCenterFragment.class, getClass().getClassLoader());
    dateTimeService = (Binding<DateTimeService>) linker.requestBinding("com.ralsato.DateTimeService", MessageCenterFragment.class, getClass().getClassLoader());
    imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", MessageCenterFragment.class, getClass().getClassLoader());
    // The members/ key asks only for BaseFragment's field injection, not for a BaseFragment
    // instance. That is why it is used through injectMembers rather than get.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", MessageCenterFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(messageCenterService);
    injectMembersBindings.add(dateTimeService);
    injectMembersBindings.add(imageManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MessageCenterFragment get() {
    MessageCenterFragment result = new MessageCenterFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MessageCenterFragment object) {
    object.deviceService = deviceService.get();
    object.messageCenterService = messageCenterService.get();
    object.dateTimeService = dateTimeService.get();
    object.imageManager = imageManager.get();
    // The subclass fields are assigned before the superclass's injected fields.
    supertype.injectMembers(object);
  }
}
