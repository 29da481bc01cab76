/*
 * Read-only truck record; because it is Serializable, every field type it holds must stay
 * serializable too, and strings and ints already are.
 */
package com.torsanix.model.zhongbao_entity;

import java.io.Serializable;

/**
 * A truck of the driver or owner; passed in a Bundle under "MyTruckResultBean".
 */
public class MyTruckResultBean implements Serializable {

    private String vehicleLicenseNo;
    private String vehicleType;
    private String vehicleLength;
    private String userName;
    private int type; //5 为专线长途车主的车
    /**
     * Both int fields default to 0 when missing, which matches neither noted value.
     */
    private int bindStatus; //绑定状态 1/3
    /**
     * driverId and truckId are separate strings, so the truck record refers to its driver only by
     * id.
     */
    private String driverId;
    private String truckId;

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVehicleLength() {
        return vehicleLength;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getTruckId() {
        return truckId;
    }
}
