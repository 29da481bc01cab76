/*
 * Holds one record with a numeric id plus string fields for project name, send and receive city,
 * callSigal, ship number, planned delivery times, weights and final price. Each getter and setter
 * reads or writes its own field unchanged, with no parsing, formatting or defaults. It implements
 * Serializable, and all of its String and int fields serialize with it.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * 行运里程碑
 */

public class HangyunBean implements Serializable {

    /**
     * Only id is numeric, and it defaults to 0 when unset. Every other field is a String that
     * stays null until set, so times, weights and prices come back as unparsed text.
     */
    private int id;
    private String projectName;
    private String sendCity;
    private String receiveCity;
    private String callSigal;
    private String shipNumber;
    private String planDeliveryTime;
    private String totalWeight;
    private String finalPrice;
    /**
     * shipPlanDeliveryTime and shipWeight are kept apart from planDeliveryTime and totalWeight,
     * and no getter derives one pair from the other.
     */
    private String shipPlanDeliveryTime;
    private String shipWeight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSendCity() {
        return sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getPlanDeliveryTime() {
        return planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getShipPlanDeliveryTime() {
        return shipPlanDeliveryTime;
    }

    public void setShipPlanDeliveryTime(String shipPlanDeliveryTime) {
        this.shipPlanDeliveryTime = shipPlanDeliveryTime;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(String shipNumber) {
        this.shipNumber = shipNumber;
    }

    public String getCallSigal() {
        return callSigal;
    }

    public void setCallSigal(String callSigal) {
        this.callSigal = callSigal;
    }

    public String getShipWeight() {
        return shipWeight;
    }

    public void setShipWeight(String shipWeight) {
        this.shipWeight = shipWeight;
    }
}
