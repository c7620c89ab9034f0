/*
 * Stand-in for the Google Maps client (see SupportMapFragment): an equirectangular plain area that
 * holds the markers.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    private final FrameLayout view;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LatLng position = ((Marker) child.getTag()).getPosition();
                    int x = (int) ((position.longitude + 180) / 360 * (right - left));
                    // Latitude maps linearly onto the height, unlike the Maps client, which draws
                    // in the Mercator projection.
                    int y = (int) ((90 - position.latitude) / 180 * (bottom - top));
                    int size = child.getLayoutParams().width;
                    child.layout(x - size / 2, y - size / 2, x + size / 2, y + size / 2);
                }
            }
        };
        view.setBackgroundColor(Color.rgb(0xE8, 0xF5, 0xE9));
    }

    View getView() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    public Marker addMarker(MarkerOptions options) {
        View markerView = new View(view.getContext());
        final Marker marker = new Marker(options.getPosition(), markerView);
        markerView.setBackgroundColor(Color.RED);
        markerView.setTag(marker);
        markerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    // The returned boolean is ignored here, whereas the Maps client runs its
                    // default marker behaviour when the listener returns false.
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        int size = (int) (24 * view.getResources().getDisplayMetrics().density);
        view.addView(markerView, new FrameLayout.LayoutParams(size, size));
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
