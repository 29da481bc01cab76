// Stand-in for the AMap 3D map SDK (a native renderer that needs a key): makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /**
     * Shows the whole bounds with padding pixels of margin.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
