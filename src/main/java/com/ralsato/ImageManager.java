/*
 * Keeps one in-memory bitmap per device. After setDeviceApi it fetches the device list, downloads
 * the photo of each device not yet cached, scales it down and notifies one registered listener per
 * result. Downloads that fail or cannot be decoded are reported with a bundled default drawable,
 * which is not cached. getImage falls back to that same default, and updateImages forces a full
 * reload.
 */
package com.ralsato;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.model.Device;
import com.ralsato.ui.ImageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

public class ImageManager {
    private static final String TAG = ImageManager.class.getSimpleName(); 
    private Callbacks mCallbacks;
    /**
     * A HashMap keyed by Device, so cache hits depend on Device's equals and hashCode; getCount
     * counts only decoded photos.
     */
    private Map <Device, Bitmap> mdevicesPhoto = new HashMap<Device, Bitmap>();
    private DeviceApi deviceApi;
    /**
     * Replaced by the list from the last successful getDevices; updateImages and the lookup by id
     * iterate it.
     */
    private Collection <Device> mdevices = new ArrayList<Device>();
    private Context mContext;

    public ImageManager(){}
     /**
      * Must run before any cache miss or failed download, because getDefaultPhoto reads resources
      * through the context stored here.
      */
     public void setDeviceApi(Context context, DeviceApi deviceApi) {
        this.deviceApi = deviceApi;
        mContext = context;
        if(deviceApi != null) {
            GetDevices();
        }
    }
    private void GetDevices() {
        if (deviceApi != null) {
            deviceApi.getDevices(new Callback<List<Device>>() {
                @Override
                public void success(List<Device> devices, Response response) {
                        mdevices = devices;
                        for (Device device : mdevices) {
                            if (mdevicesPhoto.get(device) == null) {
                                fetchImage(device);
                            }
                        }
                    }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // The failure is not passed to the listener, and mdevices keeps its previous
                    // contents.
                    FilipErrorList.newInstance(retrofitError);
                }
            });
        }
    }
    private void fetchImage(Device _device){
        deviceApi.getChildImage(_device.getId(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                // The cache is checked again under the lock, so a response for a device that is
                // already decoded reuses that bitmap instead of decoding again.
                synchronized (mdevicesPhoto) {
                    Bitmap bitmap = mdevicesPhoto.get(_device);
                    if (bitmap == null) {
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The first pass reads only the dimensions, and the sample size for a
                            // roughly 100 by 100 target is chosen from them; the second pass
                            // decodes the pixels at that reduced size.
                            options.inJustDecodeBounds = true;
                            bitmap = BitmapFactory.decodeStream(response.getBody().in(), null, options);
                            options.inSampleSize = ImageUtil.calculateInSampleSize(options,100, 100);
                            options.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeStream(response.getBody().in(), null, options);
                            mdevicesPhoto.put(_device, bitmap);
                        } catch (Exception e) {
                            Timber.e(e, "Unable to load image.");
                        }
                    }
                    if (bitmap != null) {
                        Timber.i("Image dev Id: " + _device.getId() + " Loaded");
                    } else {
                        Timber.e("Image dev Id: " + _device.getId() + " Not Found");
                        // The default photo goes only to the listener; because it stays out of the
                        // cache, a later updateImages tries the download again.
                        bitmap = getDefaultPhoto(_device);
                    }
                    if (mCallbacks != null && bitmap != null) {
                        mCallbacks.onImageUpdated(_device, bitmap);
                    }
                }
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                Timber.e("Unable to load image. %s", (null != retrofitError.getCause()) ? retrofitError.getCause().toString() : "");
                Bitmap bitmap = getDefaultPhoto(_device);
                if (mCallbacks != null && bitmap != null) {
                    mCallbacks.onImageUpdated(_device, bitmap);
                }
            }
        });
    }
    public interface Callbacks {
        void onImageUpdated(Device device, Bitmap bitmap);
    }
    public void setonImageUpdated(Callbacks callbacks) {
        mCallbacks = callbacks;
    }
    public Bitmap getImage(Device _device){
        Bitmap bitmap = mdevicesPhoto.get(_device);
        if(bitmap == null) {
            bitmap = getDefaultPhoto(_device);
        }
        return bitmap;
    }
    /**
     * A linear search of the last device list; it returns null when no device has that id, rather
     * than the default photo.
     */
    public Bitmap getImage(int deviceid){
        Bitmap bitmap = null;
        Device _device = null;
        for (Device dev : mdevices) {
            if (dev.getId() == deviceid) {
                _device = dev;
                break;
            }
        }
        if(_device != null){
            bitmap = getImage(_device);
        }
        return bitmap;
    }
    public int getCount(){
        return mdevicesPhoto.size();
    }
    public void updateImage(Device _device, Bitmap bitmap){
        mdevicesPhoto.put(_device, bitmap);
        // Storing a null bitmap sends no notification, and a later getImage for that device then
        // returns the default photo.
        if(mCallbacks != null && mdevicesPhoto.get(_device) != null) {
            mCallbacks.onImageUpdated(_device, bitmap);
        }
    }
    public void ClearImages(){
        mdevicesPhoto.clear();
    }
    public void updateImages(){
        Timber.i( "updateImages()");
        // Clearing first makes every listed device miss the cache, so each one is downloaded
        // again.
        ClearImages();
        for (Device device : mdevices) {
            if (mdevicesPhoto.get(device) == null) {
                fetchImage(device);
            }
        }
    }
    public Bitmap getDefaultPhoto(Device _device){
        // The device argument is not used; every device gets the same drawable, decoded again on
        // each call.
        return  BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_boy);
    }
}
