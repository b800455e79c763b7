/*
 * Fetches a device's image through DeviceApi and hands the decoded Bitmap, or a failure, to an
 * ImageCallback. The request is asynchronous, and results arrive through the Retrofit
 * ResponseCallback built inside getDeviceImage.
 */
package com.ralsato.api.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsato.model.Device;

import javax.inject.Inject;

import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ImageStore {
	private Context context;
	private DeviceApi deviceApi;

	@Inject
	public ImageStore(Context context, DeviceApi deviceApi) {
		this.context = context;
		this.deviceApi = deviceApi;
	}

	public void getDeviceImage(Device device, final ImageCallback callback) {
		deviceApi.getChildImage(device.getId(), new ResponseCallback() {
			@Override
			public void success(Response response) {
				try {
					// Only status 200 is decoded; any other status that Retrofit reports as
					// success calls neither success nor failure on the callback.
					if (response.getStatus() == 200) {
						// BitmapFactory returns null for undecodable data, so success can receive
						// a null bitmap.
						Bitmap avatarImage = BitmapFactory.decodeStream(response.getBody().in());
						callback.success(avatarImage);
					}
				} catch (Exception e) {
					callback.failure();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				callback.failure();
			}
		});
	}

	public interface ImageCallback {
		void success(Bitmap bitmap);

		void failure();
	}
}
