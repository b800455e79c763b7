/*
 * Hosts ChildProfileEditFragment for the device passed in the launching intent and closes once the
 * edit is completed or canceled.
 */
package com.ralsato.ui.profile;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;

import com.ralsato.ImageManager;
import com.ralsato.model.Device;
import com.ralsato.service.DeviceService;
import com.ralsato.ui.SingleFragmentActivity;

import javax.inject.Inject;

public class ChildProfileEditActivity extends SingleFragmentActivity implements ChildProfileEditFragment.Callback {

    public static final String ARG_DEVICE = "Device";

    @Inject ImageManager imageManager;
    @Inject DeviceService deviceService;

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        Device device = (Device)intent.getSerializableExtra(ARG_DEVICE);
        return ChildProfileEditFragment.newInstance(device);
    }
	
	@Override
	public void onEditComplete(Device device, Bitmap bitmap) {
		// Both the image update and the image clear run before finish, so they complete while the
		// activity still exists.
		imageManager.updateImage(device, bitmap);
		deviceService.clearImages();
		finish();
	}

	@Override
	public void onEditCanceled() {
			finish();
	}
}
