// Stand-in for the AMap map SDK (no map tiles here): a plain area showing each marker's icon as a child
// ImageView (tag = its Marker), placed by Web Mercator projection around the camera target.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE9EEE4);
    }

    /**
     * These lifecycle calls do nothing in this stub, unlike the AMap MapView, which needs them to
     * run its map rendering.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        double scale = 256 * Math.pow(2, map.camera.zoom) * getResources().getDisplayMetrics().density;
        double[] c = project(map.camera.target, scale);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v.getTag() instanceof Marker)) continue;
            double[] p = project(((Marker) v.getTag()).getOptions().getPosition(), scale);
            int x = (int) ((r - l) / 2.0 + p[0] - c[0]) - v.getMeasuredWidth() / 2;
            int y = (int) ((b - t) / 2.0 + p[1] - c[1]) - v.getMeasuredHeight();
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
    }

    private static double[] project(LatLng p, double scale) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * scale, (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * scale};
    }
}
