// Stand-in for the AMap 3D map SDK (a native renderer that needs a key): the map controller of a
// MapView. Nothing is drawn, so the calls only hand out the objects the callers chain on.
package com.amap.api.maps;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The source's activate is never called here, unlike AMap, which calls it once my-location is
     * enabled.
     */
    public void setLocationSource(LocationSource locationSource) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    // No marker is kept, so there is nothing to remove.
    public void clear() {
    }
}
