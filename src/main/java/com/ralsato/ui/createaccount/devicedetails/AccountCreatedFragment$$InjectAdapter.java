/*
 * Dagger binding that builds AccountCreatedFragment instances and fills their injected fields. The
 * linker calls attach first to resolve the UserService binding and the BaseFragment members
 * binding. getDependencies then reports both bindings as members-injection dependencies. get and
 * injectMembers read those two fields, so they work only after attach has run.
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
 * into an {@link AccountCreatedFragment}.
 *
 */
public final class AccountCreatedFragment$$InjectAdapter extends Binding<AccountCreatedFragment> implements Provider<AccountCreatedFragment>, MembersInjector<AccountCreatedFragment> {
    private Binding<UserService> userService;
    private Binding<BaseFragment> supertype;

    public AccountCreatedFragment$$InjectAdapter() {
        // Registers under both the plain key and the members/ key, and the false flag marks it as
        // not a singleton, so each get call builds a new fragment.
        super("com.ralsato.ui.createaccount.devicedetails.AccountCreatedFragment", "members/com.ralsato.ui.createaccount.devicedetails.AccountCreatedFragment", false, AccountCreatedFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", AccountCreatedFragment.class, getClass().getClassLoader());
        // The members/ key asks only for BaseFragment's field injection, not for a way to
        // construct a BaseFragment.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AccountCreatedFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AccountCreatedFragment get() {
        AccountCreatedFragment result = new AccountCreatedFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AccountCreatedFragment object) {
        // The subclass field is assigned first; then the supertype binding fills whatever
        // BaseFragment itself injects.
        object.userService = userService.get();
        supertype.injectMembers(object);
    }
}
