/*
 * Mutable holder for one bound or requesting driver. driverName and driverPhone have no setters,
 * so only a mapper that writes the fields directly can fill them.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One driver bound or asking to be bound to a truck. type 5 entries are handled by unbind or
 * truckCancel depending on bindStatus ("1" means bound).
 */
public class DriverInfoBean {
    /**
     * A String, unlike the int driverId of DriverArrangeResultBean.
     */
    private String driverId;
    private int type;
    /**
     * Compared as text, so only "1" counts as bound.
     */
    private String bindStatus;  // 1已绑定
    private String driverName;
    private String driverPhone;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }
}
