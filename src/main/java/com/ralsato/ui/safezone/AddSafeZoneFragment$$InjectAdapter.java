/*
 * Builds and fills an AddSafeZoneFragment through Dagger. attach asks the Linker for one binding
 * per injected field plus BaseFragment's members binding, and getDependencies reports all seven so
 * the graph can check and link them. get constructs a fragment with its no-argument constructor
 * and passes it to injectMembers, which copies each resolved value into the fragment's
 * package-visible fields. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.ralsato.ui.safezone;

import com.ralsato.AppPreferencesManager;
import com.ralsato.ImageManager;
import com.ralsato.api.GeocodeApi;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.ImageStore;
import com.ralsato.api.v2.SafeZoneApi;
import com.ralsato.ui.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddSafeZoneFragment$$InjectAdapter extends Binding<AddSafeZoneFragment>
		implements Provider<AddSafeZoneFragment>, MembersInjector<AddSafeZoneFragment>
{
	private Binding<DeviceApi> deviceApi;

	private Binding<GeocodeApi> geocodeApi;

	private Binding<SafeZoneApi> safeZoneApi;

	private Binding<ImageStore> imageStore;

	private Binding<AppPreferencesManager> appPreferencesManager;

	private Binding<ImageManager> imageManager;

	private Binding<BaseFragment> supertype;

	public AddSafeZoneFragment$$InjectAdapter()
	{
		// The first key is the provide key and the second the members-injection key; false marks
		// the binding as not a singleton.
		super("com.ralsato.ui.safezone.AddSafeZoneFragment", "members/com.ralsato.ui.safezone.AddSafeZoneFragment", false, AddSafeZoneFragment.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker)
	{
		deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ralsato.api.v2.DeviceApi", AddSafeZoneFragment.class, getClass().getClassLoader());
		geocodeApi = (Binding<GeocodeApi>) linker.requestBinding("com.ralsato.api.GeocodeApi", AddSafeZoneFragment.class, getClass().getClassLoader());
		safeZoneApi = (Binding<SafeZoneApi>) linker.requestBinding("com.ralsato.api.v2.SafeZoneApi", AddSafeZoneFragment.class, getClass().getClassLoader());
		imageStore = (Binding<ImageStore>) linker.requestBinding("com.ralsato.api.v2.ImageStore", AddSafeZoneFragment.class, getClass().getClassLoader());
		appPreferencesManager = (Binding<AppPreferencesManager>) linker.requestBinding("com.ralsato.AppPreferencesManager", AddSafeZoneFragment.class, getClass().getClassLoader());
		imageManager = (Binding<ImageManager>) linker.requestBinding("com.ralsato.ImageManager", AddSafeZoneFragment.class, getClass().getClassLoader());
		// The members/ key asks only for BaseFragment's field injection, not a way to construct
		// it; the trailing false and true relax the requirement that the type have injections and
		// mark the request as library-level.
		supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.ralsato.ui.BaseFragment", AddSafeZoneFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> injectedBindings, Set<Binding<?>> dependencies)
	{
		dependencies.add(deviceApi);
		dependencies.add(geocodeApi);
		dependencies.add(safeZoneApi);
		dependencies.add(imageStore);
		dependencies.add(appPreferencesManager);
		dependencies.add(imageManager);
		dependencies.add(supertype);
	}

	@Override
	public AddSafeZoneFragment get()
	{
		AddSafeZoneFragment result = new AddSafeZoneFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(AddSafeZoneFragment object)
	{
		object.deviceApi = deviceApi.get();
		object.geocodeApi = geocodeApi.get();
		object.safeZoneApi = safeZoneApi.get();
		object.imageStore = imageStore.get();
		object.appPreferencesManager = appPreferencesManager.get();
		object.imageManager = imageManager.get();
		// Runs after this class's own fields are set, so the inherited members are filled last.
		supertype.injectMembers(object);
	}
}
