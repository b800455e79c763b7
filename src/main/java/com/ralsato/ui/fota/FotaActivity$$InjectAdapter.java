/*
 * Supplies FotaActivity instances to the dependency graph and fills their injected fields. attach
 * looks up bindings by key for the bus, the device service and the OTA service, plus the members
 * binding of AsyncFragmentActivity. getDependencies reports all four as members dependencies so
 * the linker resolves them first. get builds the activity with its no-argument constructor and
 * then injects it.
 */
package com.ralsato.ui.fota;

import com.ralsato.service.DeviceService;
import com.ralsato.service.OtaService;
import com.ralsato.ui.AsyncFragmentActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FotaActivity$$InjectAdapter extends Binding<FotaActivity> implements Provider<FotaActivity>, MembersInjector<FotaActivity> {
  private Binding<Bus> bus;
  private Binding<DeviceService> theDeviceService;
  private Binding<OtaService> theOtaService;
  private Binding<AsyncFragmentActivity> supertype;

  public FotaActivity$$InjectAdapter() {
    super("com.ralsato.ui.fota.FotaActivity", "members/com.ralsato.ui.fota.FotaActivity", false, FotaActivity.class);
  }

  @Override public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", FotaActivity.class, getClass().getClassLoader());
    theDeviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", FotaActivity.class, getClass().getClassLoader());
    theOtaService = (Binding<OtaService>) linker.requestBinding("com.ralsato.service.OtaService", FotaActivity.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's field-injection binding, not for a provider of
    // AsyncFragmentActivity itself.
    supertype = (Binding<AsyncFragmentActivity>) linker.requestBinding("members/com.ralsato.ui.AsyncFragmentActivity", FotaActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(theDeviceService);
    injectMembersBindings.add(theOtaService);
    injectMembersBindings.add(supertype);
  }

  @Override public FotaActivity get() {
    FotaActivity result = new FotaActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FotaActivity object) {
    object.bus = bus.get();
    object.theDeviceService = theDeviceService.get();
    object.theOtaService = theOtaService.get();
    // Superclass fields are filled after this class's three fields. Call this only after attach
    // has run, because until then the bindings are null.
    supertype.injectMembers(object);
  }
}
