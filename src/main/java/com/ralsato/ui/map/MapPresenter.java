/*
 * Lists the map operations a map screen can call: placing, moving, hiding and showing devices,
 * drawing safe zones, toggling the user's location and satellite mode, fitting the camera, and
 * clearing the map. Three small holder classes carry a tapped coordinate or a selected device.
 */
package com.ralsato.ui.map;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.model.Device;
import com.ralsato.model.LatLng;
import com.ralsato.model.SafeZone;

public interface MapPresenter {

  /**
   * Returns the map marker and circle for the device, so callers can keep them together.
   */
  Pair<Marker, Circle> addOrUpdateDevice(Device device, Bitmap icon);

  void updateDeviceLocation(Device selected, double lat, double lng, double acc);

  void updateDeviceIcon(Device device, Bitmap icon);

  void hideDevice(Device device);

  void showDevice(Device device);

  void addSafeZone(SafeZone safeZone);

  void showMyLocation(boolean yesno);

  void turnOnSatellite();

  void turnOffSatellite();

  boolean isSatelliteEnabled();

  void zoomToFit(SafeZone selected);

  void bestFit();

  void clear();

  class ShortClick {
    public LatLng theLatLng;
    public ShortClick(LatLng latLng) {
      theLatLng = latLng;
    }
  }

  class LongClick {
    /**
     * Declares the app's own model LatLng by its full name, which is the same type ShortClick
     * uses, not the maps library's LatLng.
     */
    public com.ralsato.model.LatLng theLatLng;
    public LongClick(com.ralsato.model.LatLng latLng) {
      theLatLng = latLng;
    }
  }

  class DeviceSelected {
    public Device theDevice;

    public DeviceSelected(Device device) {
      theDevice = device;
    }
  }
}
