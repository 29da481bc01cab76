/*
 * Plain getter/setter holder for one shipper entry. state and show are primitives, so they are 0
 * and false when never set, which reads as not followed and phone hidden.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One shipper (货主) of the shipper lists. state 1 means the driver already follows the shipper;
 * show is a local flag for displaying the full phone number and is not sent by the server.
 */
public class ShipperListResultBean {
    private String shipperName;
    private String shipperPhone;
    private String shipperCode;
    /**
     * Any value other than 1, including the default 0, counts as not followed.
     */
    private int state;
    /**
     * Flipped by the UI per row, so each bean carries its own display choice.
     */
    private boolean show;

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
