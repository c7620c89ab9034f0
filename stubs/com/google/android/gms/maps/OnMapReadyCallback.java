/*
 * Stand-in for the Google Maps client (see SupportMapFragment).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
