// Stand-in for the AMap map SDK: map control switches (this map has no controls or gestures).
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean b) {
    }

    public void setMyLocationButtonEnabled(boolean b) {
    }

    public void setCompassEnabled(boolean b) {
    }

    public void setScaleControlsEnabled(boolean b) {
    }

    public void setRotateGesturesEnabled(boolean b) {
    }

    public void setTiltGesturesEnabled(boolean b) {
    }
}
