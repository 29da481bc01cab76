// Stand-in for the AMap 3D map SDK (a native renderer that needs a key): a marker icon, by drawable id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
