/*
 * Implements MapPresenter with no map behind it: every method does nothing, addOrUpdateDevice
 * always returns null and isSatelliteEnabled always reports false, so it can stand wherever a
 * presenter is required but no map is available.
 */
package com.ralsato.ui.map;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.ralsato.model.Device;
import com.ralsato.model.SafeZone;

public class EmptyMapPresenter implements MapPresenter {
    @Nullable
    @Override
    public Pair<Marker, Circle> addOrUpdateDevice(Device device, Bitmap foreground) {
        return null;
    }

    @Override
    public void updateDeviceLocation(Device device, double latitude, double longitude, double radius) {
    }

    @Override
    public void updateDeviceIcon(Device device, @Nullable Bitmap foreground) {
    }

    @Override
    public void addSafeZone(SafeZone safeZone) {
    }

    @Override
    public void bestFit() {
    }

    @Override
    public void zoomToFit(SafeZone safeZone) {
    }

    @Override
    public void hideDevice(Device device) {
    }

    @Override
    public void showDevice(Device device) {
    }

    @Override
    public void clear() {
    }

    @Override
    public void turnOnSatellite() {
    }

    @Override
    public void turnOffSatellite() {
    }

    @Override
    public boolean isSatelliteEnabled() {
        return false;
    }

    @Override
    public void showMyLocation(boolean on) {
    }
}
