// Stand-in for Google Play services' BitmapDescriptor: a marker icon, kept but never drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
