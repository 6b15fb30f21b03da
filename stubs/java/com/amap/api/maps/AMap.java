// Stand-in for the AMap map SDK: the map model of a MapView; markers added are shown by the MapView.
package com.amap.api.maps;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    CameraUpdate camera = CameraUpdateFactory.newLatLngZoom(new LatLng(39.90923, 116.397428), 10);

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.requestLayout();
    }

    /**
     * Both my-location calls do nothing here, unlike AMap, which can draw the user's position on
     * the map.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView iv = new ImageView(view.getContext());
        Marker m = new Marker(options, iv);
        if (options.getIcon() != null) iv.setImageBitmap(options.getIcon().getBitmap());
        iv.setTag(m);
        view.addView(iv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return m;
    }
}
