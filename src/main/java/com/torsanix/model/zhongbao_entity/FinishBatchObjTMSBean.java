/*
 * Holds the summary of one finished order: where it starts and ends, several price figures, when
 * it ended and how it settles. Every field is read and written through a plain getter and setter,
 * with no derived values. Prices and the end time are Strings, so any arithmetic, comparison or
 * formatting is left to the caller.
 */
package com.torsanix.model.zhongbao_entity;

import com.google.gson.annotations.SerializedName;

/**
 * Tms基本信息
 */

public class FinishBatchObjTMSBean {

    private String batchNum; //订单编号
    private String receiveDigest; //目的位置
    private String receiveAdd; //收货地址

    /**
     * Both totals are kept separately from actualPrice; no getter here adds or compares them.
     */
    private String totalBasicsPrice; //基础费用总和
    private String totalNodePrice; //节点费用总和
    /**
     * Gson maps this field to the JSON key "finalPrice", not "actualPrice", so renaming the Java
     * field leaves the wire name unchanged. A JSON key named "actualPrice" would not be read into
     * it.
     */
    @SerializedName("finalPrice")
    private String actualPrice; //实际费用
    private String sendDigest;//始发位置
    private String sendAdd;//始发地址

    /**
     * Held as a String, so its format is whatever the source supplied.
     */
    private String overTime;//结束时间

    /**
     * A primitive int, so it reads 0 when missing from parsed data or never set; this class does
     * not define the meaning of its values.
     */
    private int paymentMode;//结算方式
    private String paymentChoiceMsg;//结算相关描述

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

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    public String getSendDigest() {
        return sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getSendAdd() {
        return sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    public String getTotalBasicsPrice() {
        return totalBasicsPrice;
    }

    public void setTotalBasicsPrice(String totalBasicsPrice) {
        this.totalBasicsPrice = totalBasicsPrice;
    }

    public String getTotalNodePrice() {
        return totalNodePrice;
    }

    public void setTotalNodePrice(String totalNodePrice) {
        this.totalNodePrice = totalNodePrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }
}
