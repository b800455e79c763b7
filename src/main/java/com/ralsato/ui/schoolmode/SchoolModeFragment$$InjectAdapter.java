package com.ralsato.ui.schoolmode;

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
 * A binding representing the members of
 * {@link SchoolModeFragment}.
 */
public final class SchoolModeFragment$$InjectAdapter extends Binding<SchoolModeFragment> implements Provider<SchoolModeFragment>, MembersInjector<SchoolModeFragment> {
    private Binding<UserService> userService;
    private Binding<DeviceService> deviceService;
    private Binding<ImageStore> imageStore;
    private Binding<ImageManager> imageManager;
    private Binding<BaseFragment> supertype;

    /**
     * Registers both the provides key and the members key for SchoolModeFragment. The false flag
     * marks the binding as not a singleton.
     */
    public SchoolModeFragment$$InjectAdapter() {
        super("com.ralsato.ui.schoolmode.SchoolModeFragment", "members/com.ralsato.ui.schoolmode.SchoolModeFragment", false, SchoolModeFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // The keys must match the fully qualified type names. A renamed or moved class breaks
        // lookup when the bindings are linked.
        userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", SchoolModeFragment.class, getClass().getClassLoader());
        deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", SchoolModeFragment.class, getClass().getClassLoader());
        imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", SchoolModeFragment.class, getClass().getClassLoader());
        imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", SchoolModeFragment.class, getClass().getClassLoader());
        // BaseFragment is requested as a members binding, so its own injected fields are filled.
        // The extra flags allow it to declare none.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", SchoolModeFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies of the object graph. The
     * dependencies are exposed so that they can be validated or traversed.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependencies) {
        dependencies.add(userService);
        dependencies.add(deviceService);
        dependencies.add(imageStore);
        dependencies.add(imageManager);
        dependencies.add(supertype);
    }

    /**
     * Uses all bindings to create an instance of the type for which this
     * instance is an adapter.
     *
     * @return a fully injected instance of the type for which this is an
     * adapter.
     */
    @Override
    public SchoolModeFragment get() {
        // Used when the object graph builds the fragment itself. Fragments created through
        // newInstance() need injectMembers() called separately.
        SchoolModeFragment result = new SchoolModeFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@literal @}{@link javax.inject.Inject} members on {@code object}.
     *
     * @param object the object on which to inject members.
     */
    @Override
    public void injectMembers(SchoolModeFragment object) {
        // The fragment's own fields are set first, then BaseFragment's through the supertype
        // binding.
        object.userService = userService.get();
        object.deviceService = deviceService.get();
        object.imageStore = imageStore.get();
        object.imageManager = imageManager.get();
        supertype.injectMembers(object);
    }
}
