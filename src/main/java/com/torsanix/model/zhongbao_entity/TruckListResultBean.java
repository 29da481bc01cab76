/*
 * Carries one waybill entry of a truck list: route endpoints, goods, pricing, deposit, payment and
 * vehicle details. Setters store values unchanged, while many getters turn a null or empty string
 * into "" so callers can concatenate or display text without null checks. getVehicleWeight and
 * getTakeGoodsTime also format their value for display. The latter depends on goodsStatus, so
 * goodsStatus must be set before the pickup time is read. Every field is a primitive or a String,
 * which keeps Java serialization of the whole object possible.
 */
package com.torsanix.model.zhongbao_entity;

import android.text.TextUtils;

import java.io.Serializable;

public class TruckListResultBean implements Serializable{


    /**
     * Public and without accessors, unlike the other fields; nothing in this class reads or writes
     * it.
     */
    public boolean needPay;

    private String globalOrderNum;//运单编号
    private String sendProvince;//发货地省
    private String sendCity;//发货地市
    private String sendArea;//发货地区
    private String sendAdd;//发货地址
    private String receiveProvince;//收货地省
    private String receiveCity;//收货地市
    private String receiveArea;//收货地区
    private String receiveAdd;//收货地址
    private String goodsTotalWeight;//货物总重量
    private String finalPrice;//总价
    private String deposit;//押金
    private String takeGoodsTime;//提货时间
    private int orderType;//订单类型
    /**
     * Only the value 1 has a meaning here: getTakeGoodsTime then returns "当日" in place of the
     * stored takeGoodsTime.
     */
    private int goodsStatus;//提货时间 1当日
    private String vehicleLength;//车长
    private int depositStatus;
    private String overTime;
    private String income;
    private String damagedAmount;
    private int paymentMode;
    private String paymentChoiceMsg;
    /**
     * Primitive doubles default to 0.0 when never set, so an unset coordinate cannot be told apart
     * from a real zero coordinate.
     */
    private double longitude;//货源始发地经度
    private double latitude;//货源始发地纬度
    private String vehicleType;//车型
    private String sendDigest;//发送目的地信息
    private String receiveDigest;//收货目的地信息

    private String moduleType;
    private String vehicleWeight;
    private String senderPhone;
    private String receiverPhone;


    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getVehicleLength() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this returns "" in
        // either case and the stored value otherwise. The address, digest and vehicle-type getters
        // follow the same pattern.
        return TextUtils.isEmpty(vehicleLength) ? "" : vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public String getVehicleWeight() {
        // Prefixes the weight with the enumeration comma "、" so it can be appended directly after
        // another vehicle detail. For example, "5" becomes "、5", while a null or empty weight
        // yields "" so no stray separator appears. Because the setter stores the raw value,
        // setting and then getting does not return the same string.
        return TextUtils.isEmpty(vehicleWeight) ? "" : "、" + vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" : sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getVehicleType() {
        return TextUtils.isEmpty(vehicleType) ? "" : vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Unlike the normalizing getters, this and the other plain string getters return the field as
     * stored, possibly null.
     */
    public String getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getDamagedAmount() {
        return damagedAmount;
    }

    public void setDamagedAmount(String damagedAmount) {
        this.damagedAmount = damagedAmount;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }


    public String getSendProvince() {
        return TextUtils.isEmpty(sendProvince) ? "" : sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return TextUtils.isEmpty(sendCity) ? "" : sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return TextUtils.isEmpty(sendArea) ? "" : sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendAdd() {
        return TextUtils.isEmpty(sendAdd) ? "" : sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    public String getReceiveProvince() {
        return TextUtils.isEmpty(receiveProvince) ? "" : receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return TextUtils.isEmpty(receiveCity) ? "" : receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return TextUtils.isEmpty(receiveArea) ? "" : receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveAdd() {
        return TextUtils.isEmpty(receiveAdd) ? "" : receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    /**
     * goodsTotalWeight, finalPrice and deposit are returned raw, so callers must handle null
     * themselves.
     */
    public String getGoodsTotalWeight() {
        return goodsTotalWeight;
    }

    public void setGoodsTotalWeight(String goodsTotalWeight) {
        this.goodsTotalWeight = goodsTotalWeight;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getTakeGoodsTime() {
        // goodsStatus takes priority. When it is 1, the stored time is ignored and "当日" is
        // returned even if takeGoodsTime holds a value. For any other status, such as 0, a null or
        // empty time gives "" and a set time is returned unchanged.
        if (goodsStatus == 1) {
            return "当日";
        }
        return TextUtils.isEmpty(takeGoodsTime) ? "" : takeGoodsTime;
    }
    /**
     * Returns the stored pickup time normalized to "" without the goodsStatus override, for
     * callers that need the actual time even when the status is 1.
     */
    public String getTakeGoodsTime1() {
        return TextUtils.isEmpty(takeGoodsTime) ? "" : takeGoodsTime;
    }

    /**
     * Stores the raw time; what getTakeGoodsTime later returns still depends on goodsStatus.
     */
    public void setTakeGoodsTime(String takeGoodsTime) {
        this.takeGoodsTime = takeGoodsTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * Returned without normalization, unlike the address getters, so it may be null.
     */
    public String getReceiverPhone() {
        return receiverPhone;
    }
}
