/*
 * Stand-in for the Google Maps client, whose served build draws only through the Google Play
 * services app, which no machine here has. The map is a plain area: no tiles, each marker a small
 * view placed by its latitude and longitude, which calls the marker click listener when tapped.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(inflater.getContext());
        }
        return map.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        callbacks.clear();
    }

    /** Calls back on the main thread once the map is shown, or at once if it already is. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            callback.onMapReady(map);
        } else {
            callbacks.add(callback);
        }
    }
}
