/*
 * Runs a two-step sign-up inside one activity. The step 1 fragment reports its user through
 * onUserRegistrationCreated, which stores it and shows step 2. Step 2 reports through
 * onUserRegistrationComplete, which builds a registration from the photo and phone plus a fixed
 * address. saveUser merges in step 1's name, email and password and the operator, device type and
 * white-label ids, keeps the result in theUser and posts it through AccountApi. On success the
 * callback stores theUser in SessionManager and starts the next activity.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.SessionManager;
import com.ralsato.api.FilipCallback;
import com.ralsato.api.v2.AccountApi;
import com.ralsato.model.Address;
import com.ralsato.model.User;
import com.ralsato.model.UserRegistration;

import javax.inject.Inject;

import retrofit.client.Response;

import timber.log.Timber;

public class CreateAccountStep1Activity extends BaseRegistrationActivity implements CreateAccountFragment.Callbacks, CreateAccountStep2Fragment.Callbacks {

	@Inject
	AccountApi accountApi;
	@Inject
	SessionManager sessionManager;

	private CreateAccountFragment createAccountStep1;
	private CreateAccountStep2Fragment createAccountStep2;

	/**
	 * Set only by onUserRegistrationCreated, which is also the only forward route to step 2, so
	 * saveUser finds it filled.
	 */
	private User userStep1;

	// Keep the saved user data in memory until the account is created.
	private User theUser;

	/**
	 * 1 while step 1 is showing and 2 while step 2 is showing; onBackPressed reads it to decide
	 * where back leads.
	 */
	private int mIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain R.id.contentFragment, because every fragment transaction here
		// targets that container.
		setContentView(R.layout.activity_device_details);

		createAccountStep1 = new CreateAccountFragment();
		createAccountStep2 = new CreateAccountStep2Fragment();

		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// replace with no back-stack entry makes step 1 the base content.
		fragmentTransaction.replace(R.id.contentFragment, createAccountStep1);
		fragmentTransaction.commit();
		mIndex = 1;
		// resize the layout when the keyboard is shown
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onUserRegistrationComplete(UserRegistration user) {
		User commonMandatoryFields = new User();
		// The photo is copied only when it is non-empty, so no photo is set when no picture was
		// chosen.
		if (!TextUtils.isEmpty(user.getUser().getPhoto())) {
			commonMandatoryFields.setPhoto(user.getUser().getPhoto());
		}

		commonMandatoryFields.setFirstName(user.getUser().getFirstName());
		commonMandatoryFields.setLastName(user.getUser().getLastName());
		commonMandatoryFields.setEmail(user.getUser().getEmail());
		// Step 2's form does not fill these four values; saveUser overwrites name, email and
		// password from userStep1.
		commonMandatoryFields.setPassword(user.getUser().getPassword());
		commonMandatoryFields.setPhone(user.getUser().getPhone());

		//placeholder address fields
		Address address = new Address();
		address.setStreetAddress("address");
		address.setCity("city");
		address.setCountryId(9);
		address.setState("X");
		address.setZipCode("12345");

		// The step 2 address is discarded, and this fixed address goes to saveUser in its place.
		UserRegistration updatedUser = new UserRegistration(commonMandatoryFields, address);

		saveUser(updatedUser);
	}

	@Override
	public void onUserRegistrationCreated(User user) {
		userStep1 = user;

		// advanceTo adds step 2 on top of step 1 and records the transaction on the back stack.
		advanceTo(createAccountStep2, 2);
	}

	@Override
	public void onBackPressed() {
		// Example: on step 2, mIndex drops from 2 to 1, so step 2 is removed and step 1 is shown
		// again. On step 1, it drops from 1 to 0 and control passes to prevStep.
		mIndex--;
		if (mIndex < 1) {
			prevStep();
		} else {
			getFragmentManager().beginTransaction().remove(createAccountStep2).commit();
			advanceTo(createAccountStep1, 1); // Back to step 1
		}
	}
	/**
	 * Persists the entity to the API
	 */
	private void saveUser(UserRegistration user) {
		CreateUserCallback callback = new CreateUserCallback(this);

		RalsaToApplication application = (RalsaToApplication) getApplication();
		user.getUser().setOperatorId(application.getOperatorId());
		// The device type comes from the launching intent and is 0 when the extra is absent; the
		// white-label id comes from an integer resource.
		user.getUser().setDeviceType(getIntent().getIntExtra("deviceTypeId", 0));
		user.setWhiteLabelId(getResources().getInteger(R.integer.white_label_id));

		//Set step 1 fields
		user.getUser().setFirstName(userStep1.getFirstName());
		user.getUser().setLastName(userStep1.getLastName());
		user.getUser().setEmail(userStep1.getEmail());
		user.getUser().setPassword(userStep1.getPassword());

		//Save theUser for later
		theUser = user.getUser();
		//Copy address fields
		Address address = user.getAddress();
		theUser.setState(address.getState());
		theUser.setStreetAddress(address.getStreetAddress());
		theUser.setCity(address.getCity());
		theUser.setZipCode(address.getZipCode());
		theUser.setCountryId(address.getCountryId());

		// The request is asynchronous. Only success is overridden in CreateUserCallback, so this
		// class does nothing of its own when the request fails.
		accountApi.create(user, callback);
	}

	private void advanceTo(Fragment fragment, int newIndex) {
		// A fragment that is already added cannot be added again, so it is removed first.
		if (fragment.isAdded()) { // if the fragment is already in container
			getFragmentManager().beginTransaction().remove(fragment).commit();
		}
		mIndex = newIndex;
		// addToBackStack(null) records the transaction without a name.
		getFragmentManager().beginTransaction().add(R.id.contentFragment, fragment).addToBackStack(null).commit();
	}

	private class CreateUserCallback extends FilipCallback<User> {

		CreateUserCallback(Context context) {
			super(context);
		}

		@Override
		public void success(User user, Response response) {
			// Logs and stores theUser, the locally built user, not the user object the server
			// returned.
			Timber.i("User = " + theUser.toString());
			sessionManager.setUser(theUser);

			Intent intent = new Intent(CreateAccountStep1Activity.this, getNextIntent());
			intent.putExtra("email", theUser.getEmail());
			intent.putExtra("deviceTypeId", theUser.getDeviceType());
			startActivity(intent);
			// finish removes the sign-up screen, so pressing back on the next screen does not
			// return here.
			finish();
		}
	}
}
