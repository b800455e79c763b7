/*
 * Shows a device's profile in a ChildProfileFragment and acts on the fragment's callbacks. edit
 * opens ChildProfileEditActivity, a failure shows an error dialog, and an uninitialized device
 * shows a settings error dialog. Dismissing the error dialog, or an OkayEvent from the settings
 * dialog arriving over the event bus, finishes the activity.
 */
package com.ralsato.ui.profile;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ralsato.api.FilipErrorList;
import com.ralsato.model.Device;
import com.ralsato.ui.ErrorDialogFragment;
import com.ralsato.ui.SingleFragmentActivity;
import com.ralsato.ui.settings.SettingsErrorDialog;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ChildProfileActivity extends SingleFragmentActivity implements ChildProfileFragment.Callback,
    ErrorDialogFragment.ErrorDialogListener {

	public static final String EXTRA_DEVICE = "device";

	private static final String TAG_ERROR_DIALOG = ChildProfileActivity.class.getName() + ".ErrorDialog";

	private Device theDevice;

	@Inject
	Bus bus;

	@Override
	protected Fragment createFragment() {
		return ChildProfileFragment.newInstance(theDevice);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The device is read before super.onCreate so that createFragment already has it if the
		// fragment is created during that call.
		theDevice = (Device)getIntent().getSerializableExtra(EXTRA_DEVICE);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity is registered only between onResume and onPause, so it receives OkayEvent
		// only while it is in the foreground.
		bus.register(this);
	}

	@Override
	protected void onPause() {
		bus.unregister(this);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void edit(Device device) {
		Intent intent = new Intent(this, ChildProfileEditActivity.class);
		// The "Device" key matches ChildProfileEditActivity.ARG_DEVICE, which that activity reads
		// back.
		intent.putExtra("Device", device);
		startActivity(intent);
	}

	@Override
	public void failed(Device device, FilipErrorList errors) {
		ErrorDialogFragment.newInstance(errors).show(getFragmentManager(), TAG_ERROR_DIALOG);
	}

	@Override
	public void uninitialized(Device device) {
		SettingsErrorDialog.uninitializedDialog().show(getFragmentManager(), "Settings-Error-Dialog");
	}

	@Override
	public void onDialogDismiss() {
		finish();
	}

	@Subscribe
	public void onOkay(SettingsErrorDialog.OkayEvent event) {
		finish();
	}
}
