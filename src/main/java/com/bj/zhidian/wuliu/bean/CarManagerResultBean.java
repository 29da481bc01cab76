/*
 * Describes one vehicle for a management list: message, truck number, id, type and length.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

public class CarManagerResultBean {
    private String resultMessage;
    private String truckNo;
    private String truckId;
    private String vehicleType;
    private String vehicleLength;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getVehicleType() {
        // Returns "" instead of a null or empty vehicleType, as getVehicleLength does, so both can
        // be shown or concatenated directly. truckNo, truckId and resultMessage get no such
        // default and may be null.
        return TextUtils.isEmpty(vehicleType) ? "" : vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleLength() {
        return TextUtils.isEmpty(vehicleLength) ? "" : vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
