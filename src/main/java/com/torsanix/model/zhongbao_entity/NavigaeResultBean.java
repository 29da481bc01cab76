package com.torsanix.model.zhongbao_entity;

/**
 * A point of the navigation route.
 */
public class NavigaeResultBean {

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
