/*
 * Dagger binding for the step 4 fragment that builds it with its no-argument constructor and fills
 * its injected fields. attach asks the linker for bindings of DeviceService, ImageStore,
 * ImageManager and the members of BaseFragment; until attach has run, those fields are null and
 * get or injectMembers would fail. getDependencies reports all four as members-injection
 * dependencies so the linker resolves them first. injectMembers sets this type's three fields and
 * then hands the object to the BaseFragment binding for the inherited ones.
 */
package com.ralsato.ui.tasksandrewards;

import com.ralsato.ImageManager;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.service.DeviceService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<CreateTaskStep4Fragment>} implementation which injects the
 * fields of <code>CreateTaskStep4Fragment</code> and delegates injection to its
 * supertype.
 *
 * @see com.ralsato.ui.BaseFragment
 * @see CreateTaskStep4Fragment
 */
public final class CreateTaskStep4Fragment$$InjectAdapter extends Binding<CreateTaskStep4Fragment> implements Provider<CreateTaskStep4Fragment>, MembersInjector<CreateTaskStep4Fragment> {
    private Binding<DeviceService> deviceService;
    private Binding<ImageStore> imageStore;
    private Binding<ImageManager> imageManager;
    /**
     * Injects the fields declared on BaseFragment; it is requested by its members key, so only
     * field injection is looked up, not a way to construct BaseFragment.
     */
    private Binding<BaseFragment> supertype;

    /**
     * Creates a new binding for injectable members on <code>CreateTaskStep4Fragment</code> and its supertypes.
     */
    public CreateTaskStep4Fragment$$InjectAdapter() {
        // Passes the provide key, the members key, false for not a singleton so each get builds a
        // new fragment, and the class that requires the binding.
        super("com.ralsato.ui.tasksandrewards.CreateTaskStep4Fragment", "members/com.ralsato.ui.tasksandrewards.CreateTaskStep4Fragment", false, CreateTaskStep4Fragment.class);
    }

    @Override
    public void attach(Linker linker) {
        deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", CreateTaskStep4Fragment.class, getClass().getClassLoader());
        imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", CreateTaskStep4Fragment.class, getClass().getClassLoader());
        imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", CreateTaskStep4Fragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", CreateTaskStep4Fragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and none into the get set, because construction itself
        // needs nothing injected.
        injectMembersBindings.add(deviceService);
        injectMembersBindings.add(imageStore);
        injectMembersBindings.add(imageManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public CreateTaskStep4Fragment get() {
        CreateTaskStep4Fragment result = new CreateTaskStep4Fragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(CreateTaskStep4Fragment object) {
        // Own fields are filled before the supertype's fields.
        object.deviceService = deviceService.get();
        object.imageStore = imageStore.get();
        object.imageManager = imageManager.get();
        supertype.injectMembers(object);
    }
}
