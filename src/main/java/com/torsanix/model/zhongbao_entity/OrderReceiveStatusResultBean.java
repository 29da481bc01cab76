/*
 * Holds two int values, orderReceiveStatus and orderReceiveType, behind plain getters and setters.
 */
package com.torsanix.model.zhongbao_entity;

public class OrderReceiveStatusResultBean {

    /**
     * Both ints default to 0, so an unset value cannot be told apart from an explicit 0.
     */
    private int orderReceiveStatus;
    private int orderReceiveType;

    public int getOrderReceiveStatus() {
        return orderReceiveStatus;
    }

    public void setOrderReceiveStatus(int orderReceiveStatus) {
        this.orderReceiveStatus = orderReceiveStatus;
    }

    public int getOrderReceiveType() {
        return orderReceiveType;
    }

    public void setOrderReceiveType(int orderReceiveType) {
        this.orderReceiveType = orderReceiveType;
    }
}
