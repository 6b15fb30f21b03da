// Stand-in for the AMap location SDK: a position with an error code (0 ok, 12 none known/no permission).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    public AMapLocation(Location l, int errorCode) {
        super(l != null ? l : new Location("lbs"));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return "";
    }
}
