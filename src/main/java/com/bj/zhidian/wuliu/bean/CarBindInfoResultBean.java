/*
 * Holds a vehicle's binding details: licence number, type, time, agent, truck id, a button flag
 * and a list of DriverInfoBean. Only getTruckTime transforms its field, turning a millisecond
 * timestamp into text; the other getters return what was stored.
 */
package com.bj.zhidian.wuliu.bean;

import com.bj.zhidian.wuliu.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CarBindInfoResultBean {
    private String vehicleLicenseNo;
    private String vehicleType;
    private String truckTime;
    private String truckAgent;
    private List<DriverInfoBean> list;
    private String truckId;
    private boolean button;

    public boolean isButton() {
        return button;
    }

    public void setButton(boolean button) {
        this.button = button;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getVehicleLicenseNo() {
        return vehicleLicenseNo;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Parses truckTime as epoch milliseconds and formats it with the given pattern. If parsing
     * fails, including when truckTime is null, the stack trace is printed and the raw value is
     * returned, so "abc" comes back as "abc" and null as null.
     */
    public String getTruckTime() {
        try {
            return DateUtils.getDateString("yyyy-MM-dd HH:mm:ss", new Date(Long.parseLong(truckTime)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return truckTime;
    }

    public void setTruckTime(String truckTime) {
        this.truckTime = truckTime;
    }

    public String getTruckAgent() {
        return truckAgent;
    }

    public void setTruckAgent(String truckAgent) {
        this.truckAgent = truckAgent;
    }

    public List<DriverInfoBean> getList() {
        return list;
    }

    public void setList(List<DriverInfoBean> list) {
        this.list = list;
    }
}
