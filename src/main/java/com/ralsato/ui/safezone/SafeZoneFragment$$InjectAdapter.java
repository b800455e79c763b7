package com.ralsato.ui.safezone;

import com.ralsato.service.DeviceService;
import com.ralsato.service.SafeZoneService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects dependencies into the fields declared by class {@code SafeZoneFragment}
 * and the fields declared by its superclasses.
 */
public final class SafeZoneFragment$$InjectAdapter
    extends Binding<SafeZoneFragment>
    implements Provider<SafeZoneFragment>, MembersInjector<SafeZoneFragment> {
  private Binding<SafeZoneService> safeZoneService;
  private Binding<DeviceService> deviceService;
  private Binding<BaseFragment> supertype;

  /**
   * Creates a new binding to the injectable constructor.
   */
  public SafeZoneFragment$$InjectAdapter() {
    // Registers under both the provide key and the members key. false marks the binding as not a
    // singleton.
    super("com.ralsato.ui.safezone.SafeZoneFragment", "members/com.ralsato.ui.safezone.SafeZoneFragment", false, SafeZoneFragment.class);
  }

  /**
   * Links the dependencies required by the injectable constructor.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both services are looked up by type name and filled into the @Inject fields.
    safeZoneService = (Binding<SafeZoneService>) linker.requestBinding("com.ralsato.service.SafeZoneService", SafeZoneFragment.class, getClass().getClassLoader());
    deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", SafeZoneFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by its members key so inherited @Inject fields are filled as well.
    // It is not required to have an injectable constructor.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", SafeZoneFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies required by unscoped members (such as @Inject fields).
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are needed only for field injection, so none is listed as a get() dependency.
    injectMembersBindings.add(safeZoneService);
    injectMembersBindings.add(deviceService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public SafeZoneFragment get() {
    // Built with the no-arg constructor, then field-injected.
    SafeZoneFragment result = new SafeZoneFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects instances of the fields declared by {@code SafeZoneFragment}; and
   * its superclasses.
   */
  @Override
  public void injectMembers(SafeZoneFragment object) {
    object.safeZoneService = safeZoneService.get();
    object.deviceService = deviceService.get();
    // Superclass fields are injected after this class's own.
    supertype.injectMembers(object);
  }

}
