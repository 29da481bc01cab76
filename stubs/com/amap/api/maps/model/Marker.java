// Stand-in for the AMap 3D map SDK (a native renderer that needs a key): a marker on an AMap;
// nothing is drawn.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void showInfoWindow() {
    }

    // Nothing is drawn, so there is nothing to take off the map.
    public void destroy() {
    }
}
