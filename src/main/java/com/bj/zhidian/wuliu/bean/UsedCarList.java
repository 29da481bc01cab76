/*
 * Getter/setter holder for one entry of the spare-vehicle list. flag is an int that defaults to 0,
 * so a vehicle counts as current only when the data sets it to 1 explicitly.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One spare vehicle the driver may switch to. flag 1 marks the vehicle currently in use; id is
 * sent back as spareId.
 */
public class UsedCarList {
    /**
     * Kept as a String, so it can be passed back unchanged when a vehicle is chosen.
     */
    private String id;
    private String truckNo;
    private String companyName;
    /**
     * Free text shown as received; no lookup happens here.
     */
    private String vehicleType;
    private String vehicleStatus;  // 在途、有派单 ...
    private int flag;  // 1当前使用

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
