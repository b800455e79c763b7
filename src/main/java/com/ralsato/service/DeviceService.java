/*
 * Wraps the device REST calls in fire-and-forget methods that report their results as events on
 * the shared Bus instead of returning them. Each public method starts an asynchronous DeviceApi
 * request. Its callback posts a DeviceEvent on success; on failure it posts either a DeviceEvent
 * failure type built from the error list or a generic ServiceFailureEvent. Two pieces of state
 * outlive the calls: listDevices, which only getDevicesWithSafeZones refreshes and getDeviceName
 * reads, and a per-device bitmap cache that fetchImage fills and getImage and getChildImage read.
 */
package com.ralsato.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.ralsato.api.FilipErrorList;
import com.ralsato.api.v2.DeviceApi;
import com.ralsato.api.v2.DeviceApiV2;
import com.ralsato.model.Call;
import com.ralsato.model.ChildProfile;
import com.ralsato.model.Device;
import com.ralsato.model.DeviceSettings;
import com.ralsato.model.Language;
import com.ralsato.model.LocationHistory;
import com.ralsato.model.OtherDeviceSettings;
import com.ralsato.model.SafeZone;
import com.ralsato.model.StatusCard;
import com.ralsato.service.event.DeviceEvent;
import com.ralsato.service.event.ServiceFailureEvent;
import com.ralsato.ui.ImageUtil;
import com.ralsato.util.TimeUtil;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

@Singleton
public class DeviceService {

    private static final String TAG = DeviceService.class.getName();

    private Bus bus;
    private DeviceApi deviceApi;
    private DeviceApiV2 deviceApiV2;

    /**
     * Holds the last device list from getDevicesWithSafeZones. It stays empty until that call
     * succeeds, and getDevices leaves it untouched.
     */
    List<Device> listDevices = new ArrayList<Device>();

    /**
     * Decoded image per device id. The synchronized wrapper makes single gets and puts from
     * callbacks atomic, and fetchImage also locks on it for its check-then-put.
     */
    private Map<Integer, Bitmap> deviceImages;


    @Inject
    public DeviceService(Bus bus, DeviceApi deviceApi) {
        this.bus = bus;
        this.deviceApi = deviceApi;
        deviceImages = Collections.synchronizedMap(new HashMap<Integer, Bitmap>());
    }

    /**
     * Fetches one device and posts DeviceEvent.Get. A failure posts DeviceEvent.GetFailed, the
     * same type getDevices and getDevicesWithSafeZones use, so subscribers cannot tell from the
     * event type which request failed.
     */
    public void getDevice(final int deviceId) {
        deviceApi.getDevice(deviceId, new Callback<Device>() {
            @Override
            public void success(Device device, Response response) {
                Timber.i("getDevice: " + device.toString());
                bus.post(new DeviceEvent.Get(device));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                FilipErrorList errorList = FilipErrorList.newInstance(retrofitError);
                bus.post(new DeviceEvent.GetFailed(errorList));
            }
        });
    }

    /**
     * Searches the cached list and returns the first name of the first device whose id matches. It
     * returns an empty string when nothing matches, which includes every call made before
     * getDevicesWithSafeZones has filled the list.
     */
    public String getDeviceName(int deviceid) {
        for (Device device : listDevices) {
            if (device.getId() == deviceid){
                return device.getFirstName();
            }
        }
       return "";
    }

    /**
     * Posts the full list as DeviceEvent.All but does not update listDevices, so getDeviceName
     * keeps seeing the previous list.
     */
    public void getDevices() {
        deviceApi.getDevices(new Callback<List<Device>>() {
            @Override
            public void success(List<Device> devices, Response response) {
                // The try also wraps the Bus post, so an exception raised during the post or while
                // building the log string is logged rather than propagated out of the callback.
                try {
                    bus.post(new DeviceEvent.All(devices));
                    String devString = "";
                    for (Device dev:devices) devString = devString.concat(dev.toString());
                    Timber.i("Devices:[" + devString + "]");
                } catch (Exception e) { Timber.e(e, "Unable to get devices."); }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                FilipErrorList errorList = FilipErrorList.newInstance(retrofitError);
                bus.post(new DeviceEvent.GetFailed(errorList));
            }
        });
    }

    /**
     * Fetches the devices together with their SafeZones.
     * TODO: how to tie SafeZones to Devices, is SafeZone.childID what to use?
     */
    public void getDevicesWithSafeZones() {
        deviceApi.getDevicesWithSafeZones(new Callback<Pair<Collection<Device>,Collection<SafeZone>>>() {
            @Override
            public void success(Pair<Collection<Device>,Collection<SafeZone>> devicesAndSafeZones, Response response) {
                try {
                    // Devices and SafeZones arrive as a Pair. The SafeZones travel on the All
                    // event through its theSafeZones field and are not matched to any device.
                    DeviceEvent.All allDevices = new DeviceEvent.All(devicesAndSafeZones.first);
                    allDevices.theSafeZones = devicesAndSafeZones.second; //todo: is this what we should do with SafeZones?
                    bus.post(allDevices);

                    // The list is replaced only after the event is posted, so a subscriber that
                    // calls getDeviceName while handling this event still sees the previous list.
                    // The copy into a new ArrayList is separate from the received collection.
                    listDevices = new ArrayList<Device>(devicesAndSafeZones.first);
                    List<SafeZone> theSafeZones = new ArrayList<SafeZone>(devicesAndSafeZones.second);

                    String devString = "";
                    String safeZString = "";
                    for (Iterator<Device> it = listDevices.iterator(); it.hasNext(); ){
                        Device d = it.next();
                        devString = devString.concat(d.toString());
                    }
                    for (SafeZone sz: theSafeZones){
                        safeZString = safeZString.concat(sz.toString());
                    }
                    Timber.i("Devices:[" + devString + "], SafeZones=[" + safeZString + "]");
                } catch (Exception e) { Timber.e(e, "Unable to get devices or SafeZones."); }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                FilipErrorList errorList = FilipErrorList.newInstance(retrofitError);
                bus.post(new DeviceEvent.GetFailed(errorList));
            }
        });
    }

    /**
     * Posts the profile together with the device it was requested for. A failure goes out as a
     * generic ServiceFailureEvent.
     */
    public void getChildProfile(Device device) {
        deviceApi.getChildProfile(device.getId(), new Callback<ChildProfile>() {
            @Override
            public void success(ChildProfile childProfile, Response response) {
                bus.post(new DeviceEvent.GetChildProfile(device, childProfile));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    /**
     * toTime is forwarded unchanged with the device id. The success event carries only the
     * locations, not the device.
     */
    public void getLocationHistory(Device device, long toTime) {
        deviceApi.getLocationHistory(device.getId(), toTime, new Callback<List<LocationHistory>>() {
            @Override
            public void success(List<LocationHistory> locations, Response response) {
                bus.post(new DeviceEvent.GetLocationHistory(locations));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    public void getCallHistory(int deviceId) {
        deviceApi.getCallHistory(deviceId, new Callback<List<Call>>() {
            @Override
            public void success(List<Call> call, Response response) {
                bus.post(new DeviceEvent.GetCallHistory(call));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    /**
     * The success event echoes back the profile that was sent, because the response body is never
     * read.
     */
    public void updateChildProfile(final Device device, final ChildProfile childProfile) {
        deviceApi.updateChildProfile(device.getId(), childProfile, new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new DeviceEvent.UpdateChildProfile(device, childProfile));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    /**
     * Status card failures get their own event type, GetStatusCardFailed, so they can be handled
     * apart from device-list failures.
     */
    public void getStatusCard(final int deviceId) {
        deviceApi.getStatusCard(deviceId, new Callback<StatusCard>() {
            @Override
            public void success(StatusCard statusCard, Response response) {
                bus.post(new DeviceEvent.GetStatusCard(statusCard));
            }
            @Override
            public void failure(RetrofitError retrofitError) {
                FilipErrorList errorList = FilipErrorList.newInstance(retrofitError);
                bus.post(new DeviceEvent.GetStatusCardFailed(errorList));
            }
        });
    }

    /**
     * Checks the cache first: a cached bitmap is posted at once, while a miss starts a download
     * whose result fetchImage posts later. Two calls for the same id before the first download
     * finishes both start a request, and the locked re-check in fetchImage keeps only the first
     * decoded bitmap.
     */
    public void getImage(final int deviceId) {
        Bitmap bitmap = deviceImages.get(deviceId);
        if (bitmap == null) {
            Timber.i("Download image for device " + deviceId);
            fetchImage(deviceId);
        } else {
            bus.post(new DeviceEvent.GetImage(deviceId, bitmap));
        }
    }

    /**
     * Reads only the cache and returns null when the image has not been downloaded. Unlike
     * getImage, it never starts a fetch.
     */
    public Bitmap getChildImage(int deviceId) {
        return deviceImages.get(deviceId);
    }

    public void getSettings(final Device device) {
        // A null device is ignored silently: no request is made and no event is posted.
        if (device != null) {
            deviceApi.getDeviceSettings(device.getId(), new Callback<DeviceSettings>() {
                @Override
                public void success(DeviceSettings deviceSettings, Response response) {
                    bus.post(new DeviceEvent.GetSettings(device, deviceSettings));
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    bus.post(new ServiceFailureEvent(retrofitError));
                }
            });
        }
    }

    public void updateSettings(final Device device, final DeviceSettings settings) {
        // Stamps the current time zone offset onto the caller's settings object before sending.
        // The same changed object is then posted in SettingsUpdated.
        settings.setOffset(TimeUtil.currentTimeZoneOffset());
        deviceApi.updateDeviceSettings(device.getId(), settings, new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new DeviceEvent.SettingsUpdated(device, settings));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    public void getOtherSettings(final Device device) {
        deviceApi.getOtherDeviceSettings(device.getId(), new Callback<OtherDeviceSettings>() {
            @Override
            public void success(OtherDeviceSettings otherDeviceSettings, Response response) {
                bus.post(new DeviceEvent.GetOtherSettings(device, otherDeviceSettings));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    public void updateOtherSettings(final Device device, final OtherDeviceSettings otherSettings) {
        deviceApi.updateOtherDeviceSettings(device.getId(), otherSettings, new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new DeviceEvent.OtherSettingsUpdated(device, otherSettings));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });

    }

    /**
     * Reports PoweredOff as soon as the shutdown request succeeds, without looking at the response
     * body.
     */
    public void turnOff(final Device device) {
        deviceApi.shutdown(device.getId(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new DeviceEvent.PoweredOff(device));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    public void getLanguagesForDevice() {
        deviceApi.getLanguages(new Callback<List<Language>>() {
            @Override
            public void success(List<Language> languages, Response response) {
                bus.post(new DeviceEvent.GetLanguages(languages));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    public void performReset(final Device device) {
        deviceApi.resetDevice(device.getId(), new ResponseCallback() {
            @Override
            public void success(Response response) {
                bus.post(new DeviceEvent.Reset(device));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                bus.post(new ServiceFailureEvent(retrofitError));
            }
        });
    }

    /**
     * Downloads one device image, decodes it, caches it and posts it. The whole success path holds
     * the deviceImages lock, so two downloads for the same id cannot both decode and store.
     */
    private void fetchImage(final int deviceId) {
        deviceApi.getChildImage(deviceId, new ResponseCallback() {
            @Override
            public void success(Response response) {
                synchronized (deviceImages) {
                    Bitmap bitmap = deviceImages.get(deviceId);
                    // Another download may have stored this id while this request was in flight.
                    // In that case the cached bitmap is reused and decoding is skipped.
                    if (bitmap == null) {
                        try {
                            // First pass reads only the bounds to pick a sample size, second pass decodes
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            // With inJustDecodeBounds set, decodeStream returns null and only
                            // fills in the outWidth and outHeight fields of the options, which
                            // calculateInSampleSize then reads.
                            opt.inJustDecodeBounds = true;
                            bitmap = BitmapFactory.decodeStream(response.getBody().in(), null, opt);
                            // The target size is 100 by 100. For example, if the helper returns 4,
                            // the second pass decodes a 400 by 400 source as a 100 by 100 bitmap.
                            opt.inSampleSize = ImageUtil.calculateInSampleSize(opt, 100, 100);
                            opt.inJustDecodeBounds = false;
                            bitmap = BitmapFactory.decodeStream(response.getBody().in(), null, opt);
                            // A null result from decodeStream is stored as well. getImage treats a
                            // null entry as a miss and downloads again.
                            deviceImages.put(deviceId, bitmap);
                        } catch (Exception e) {
                            Timber.e(e, "Unable to load image.");
                        }
                    }
                    // The event is posted even when decoding threw, and then it carries null, so
                    // listeners must handle a missing bitmap.
                    bus.post(new DeviceEvent.GetImage(deviceId, bitmap));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A failure is only logged: no event is posted and nothing is cached, so a later
                // getImage retries the download.
                Timber.e("Unable to load image. %s", retrofitError.getCause() != null ? retrofitError
                        .getCause().toString() : "");
            }
        });
    }

    /**
     * Drops every cached bitmap, so the next getImage call for each device downloads its image
     * again.
     */
    public void clearImages() {
        deviceImages.clear();
    }
}
