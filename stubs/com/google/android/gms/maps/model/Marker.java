/*
 * Stand-in for the Google Maps client (see SupportMapFragment): a marker on the map.
 */
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

public final class Marker {

    private final LatLng position;
    private final View view;

    public Marker(LatLng position, View view) {
        this.position = position;
        this.view = view;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
