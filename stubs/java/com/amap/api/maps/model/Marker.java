// Stand-in for the AMap map SDK: a marker on the map, shown by its view in the MapView.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;

public class Marker {
    private final MarkerOptions options;
    private final View view;

    public Marker(MarkerOptions options, View view) {
        this.options = options;
        this.view = view;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }
}
