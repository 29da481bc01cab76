/*
 * Holds one vehicle-size entry with every value as a string, readable and writable through plain
 * getters and setters; Serializable lets it go into an Intent or Bundle.
 */
package com.torsanix.model.zhongbao_entity;

import java.io.Serializable;

/**
 * One entry of the vehicle-size dictionary: vehicle type, box length/width/height (spelled heigth) and maximum load.
 */
public class VehicleInfoResultBean implements Serializable {

    private String vehicleType;
    /**
     * Units are not stated here, and all four measurements are strings, so parse them before
     * comparing; as text, "10" sorts before "9".
     */
    private String length;
    private String width;
    private String heigth;
    private String maxWeight;

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeigth() {
        return heigth;
    }

    public void setHeigth(String heigth) {
        this.heigth = heigth;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }
}
