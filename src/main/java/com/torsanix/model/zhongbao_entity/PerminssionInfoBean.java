/*
 * Holds one boolean, false by default, exposed as the bean property deniedForLocation through
 * isDeniedForLocation and setDeniedForLocation.
 */
package com.torsanix.model.zhongbao_entity;

public class PerminssionInfoBean {
    private boolean isDeniedForLocation;

    public boolean isDeniedForLocation() {
        return isDeniedForLocation;
    }

    public void setDeniedForLocation(boolean deniedForLocation) {
        isDeniedForLocation = deniedForLocation;
    }
}
