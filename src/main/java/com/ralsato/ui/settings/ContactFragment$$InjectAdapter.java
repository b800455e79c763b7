/*
 * Dagger binding that builds ContactFragment instances and fills their injected fields. attach
 * asks the linker for seven service bindings and for the members binding of BaseFragment. get and
 * injectMembers then read from those bindings, so attach must run first; until then every binding
 * field is null. injectMembers copies one instance from each binding into the fragment and then
 * delegates to the parent-class binding.
 */
package com.ralsato.ui.settings;

import com.ralsato.CountriesManager;
import com.ralsato.ImageManager;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.service.ContactService;
import com.ralsato.service.DeviceService;
import com.ralsato.service.UserService;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code ContactFragment}. Most apps should not use
 * this class.
 */
public final class ContactFragment$$InjectAdapter extends Binding<ContactFragment>
		implements Provider<ContactFragment>, MembersInjector<ContactFragment> {
	private Binding<ContactService> contactService;
	private Binding<DeviceService> deviceService;
	private Binding<ImageStore> imageStore;
	private Binding<AccountApi> accountApi;
	private Binding<CountriesManager> countriesManager;
	private Binding<UserService> userService;
	private Binding<ImageManager> imageManager;
	/**
	 * Requested under the members/ key, so it injects the fields BaseFragment declares rather than
	 * providing a BaseFragment instance.
	 */
	private Binding<BaseFragment> supertype;

	public ContactFragment$$InjectAdapter() {
		// Passes the provide key, the members key, false so the binding is not a singleton and
		// each get builds a new fragment, and ContactFragment as the class requiring it.
		super("com.ralsato.ui.settings.ContactFragment", "members/com.ralsato.ui.settings.ContactFragment", false, ContactFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked") // Explicit 'dumb' binding casts
	public void attach(Linker linker) {
		contactService = (Binding<ContactService>) linker.requestBinding("com.ralsato.service.ContactService", ContactFragment.class, getClass().getClassLoader());
		deviceService = (Binding<DeviceService>) linker.requestBinding("com.ralsato.service.DeviceService", ContactFragment.class, getClass().getClassLoader());
		imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", ContactFragment.class, getClass().getClassLoader());
		accountApi = (Binding<AccountApi>) linker.requestBinding("com.ralsato.api.v2.AccountApi", ContactFragment.class, getClass().getClassLoader());
		countriesManager = (Binding<CountriesManager>) linker.requestBinding("com.ralsato.CountriesManager", ContactFragment.class, getClass().getClassLoader());
		userService = (Binding<UserService>) linker.requestBinding("com.ralsato.service.UserService", ContactFragment.class, getClass().getClassLoader());
		imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", ContactFragment.class, getClass().getClassLoader());
		// Uses the members/ key plus two extra flags, unlike the seven requests above, because
		// only field injection of the parent class is wanted here.
		supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", ContactFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally register the items to be injected for members injection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All eight bindings go into the members-injection set and none into getBindings, because
		// the fragment is built with its no-argument constructor.
		injectMembersBindings.add(contactService);
		injectMembersBindings.add(deviceService);
		injectMembersBindings.add(imageStore);
		injectMembersBindings.add(accountApi);
		injectMembersBindings.add(countriesManager);
		injectMembersBindings.add(userService);
		injectMembersBindings.add(imageManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Used internally to provide instances of {@code ContactFragment}.
	 */
	@Override
	public ContactFragment get() {
		ContactFragment result = new ContactFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Used internally to inject members on instances of {@code ContactFragment}.
	 */
	@Override
	public void injectMembers(ContactFragment object) {
		object.contactService = contactService.get();
		object.deviceService = deviceService.get();
		object.imageStore = imageStore.get();
		object.accountApi = accountApi.get();
		object.countriesManager = countriesManager.get();
		object.userService = userService.get();
		object.imageManager = imageManager.get();
		// Runs after the seven assignments above, so the fields BaseFragment declares are injected
		// last.
		supertype.injectMembers(object);
	}

}
