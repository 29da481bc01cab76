/*
 * Holds one order record: identifiers, status, creation time, send and receive address parts and
 * receive coordinates, exposed through plain getters and setters. Most address getters turn a null
 * or empty field into an empty string. getSendAllAddress and getReceiveAllAddress join those
 * normalized parts with no separator, so a missing part simply drops out of the joined text. The
 * identifier, status and time getters return the stored value as is and may return null.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

public class MeetOrderOneResultBean {

    /**
     * The order identifiers and codes are kept as strings exactly as they were set, and no getter
     * in this class parses or validates them.
     */
    private String globalOrderNum;
    private String batchNum;
    private String userAuthType;
    private String modelType;
    private String agentNo;
    private String shipperCode;
    private String orderStatus;
    private String createTime;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendAdd;
    private String sendDigest;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveTownship;
    private String receiveAdd;
    private String receiveDigest;

    /**
     * These are primitive doubles, so they read 0.0 until a setter assigns them, and a caller
     * cannot tell an unset coordinate from a real 0.0 value.
     */
    private double receiveLongitude;
    private double receiveLatitude;

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Joins province, city, area, street address and digest in that order through the normalizing
     * getters. For example, province "P", city null, area "A", address "" and digest "D" give
     * "PAD".
     */
    public String getSendAllAddress() {
        return getSendProvince() + getSendCity() + getSendArea() + getSendAdd() + getSendDigest();
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either one becomes "".
     * A string of spaces is returned unchanged.
     */
    public String getSendProvince() {
        return TextUtils.isEmpty(sendProvince) ? "" : sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return TextUtils.isEmpty(sendCity) ? "": sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return TextUtils.isEmpty(sendArea) ? "": sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" : sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getSendAdd() {
        return TextUtils.isEmpty(sendAdd) ? "" : sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    /**
     * Joins receive province, city, area, street address and digest in that order, with the same
     * null and empty handling as the send side. receiveTownship is not part of this string.
     */
    public String getReceiveAllAddress() {
        return getReceiveProvince() + getReceiveCity() + getReceiveArea() + getReceiveAdd() + getReceiveDigest();
    }

    public String getReceiveProvince() {
        return TextUtils.isEmpty(receiveProvince) ? "" : receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return TextUtils.isEmpty(receiveCity) ? "": receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return TextUtils.isEmpty(receiveArea) ? "": receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getReceiveAdd() {
        return TextUtils.isEmpty(receiveAdd) ? "" : receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    /**
     * Unlike the other receive address getters, this one returns the stored value without
     * normalizing, so it can return null.
     */
    public String getReceiveTownship() {
        return receiveTownship;
    }

    public void setReceiveTownship(String receiveTownship) {
        this.receiveTownship = receiveTownship;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getReceiveLongitude() {
        return receiveLongitude;
    }

    public void setReceiveLongitude(double receiveLongitude) {
        this.receiveLongitude = receiveLongitude;
    }

    public double getReceiveLatitude() {
        return receiveLatitude;
    }

    public void setReceiveLatitude(double receiveLatitude) {
        this.receiveLatitude = receiveLatitude;
    }
}
