/*
 * Dagger binding that creates ChildDetailsFragment objects and injects their fields. attach must
 * run before anything else, because it resolves the UserService binding and the BaseFragment
 * members binding that the other methods read. getDependencies declares both bindings as
 * members-injection needs. get constructs a fragment and delegates to injectMembers.
 */
package com.ralsato.ui.createaccount.devicedetails;

import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is responsible for injecting the {@link UserService}
 * into an {@link ChildDetailsFragment}.
 *
 */
public final class ChildDetailsFragment$$InjectAdapter extends Binding<ChildDetailsFragment> implements Provider<ChildDetailsFragment>, MembersInjector<ChildDetailsFragment> {
    private Binding<UserService> userService;
    private Binding<BaseFragment> supertype;

    public ChildDetailsFragment$$InjectAdapter() {
        // The binding is exposed under the type key and the members/ key, and the false flag means
        // it is not a singleton, so every get call returns a new fragment.
        super("com.ralsato.ui.createaccount.devicedetails.ChildDetailsFragment", "members/com.ralsato.ui.createaccount.devicedetails.ChildDetailsFragment", false, ChildDetailsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", ChildDetailsFragment.class, getClass().getClassLoader());
        // Only BaseFragment's members are requested here, since the fragment itself is constructed
        // in get.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ChildDetailsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings count as members-injection dependencies, because neither is used to
        // construct the fragment.
        injectMembersBindings.add(userService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ChildDetailsFragment get() {
        ChildDetailsFragment result = new ChildDetailsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ChildDetailsFragment object) {
        // The own field is set before the BaseFragment part is injected.
        object.userService = userService.get();
        supertype.injectMembers(object);
    }
}
