// Stand-in for the AMap location SDK (a device SDK that needs a key and a native service): one
// fix as reported by AMapLocationClient, a plain android.location.Location plus an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";

    /**
     * A usable fix, copied from the platform location (errorCode 0).
     */
    public AMapLocation(Location location) {
        // Coordinates stay as Android gives them (WGS-84), while the AMap SDK reports GCJ-02
        // inside mainland China.
        super(location);
    }

    /**
     * No usable fix: latitude and longitude stay 0.
     */
    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /**
     * 0 when the fix is usable.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
