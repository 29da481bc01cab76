/*
 * Models a TMS same-city batch and, through the same type, its nodes: orderShortList and
 * pickupObject both hold ShortOrderListResultTMSBean, so one class describes a batch, a pickup and
 * a node. Unlike the non-TMS bean, it keeps separate send and receive coordinates and a total
 * distance. Only index and flag can be set after filling; every other field is read-only.
 */
package com.torsanix.model.zhongbao_entity;

import java.io.Serializable;
import java.util.List;

/**
 * A TMS same-city order batch, or one node of it (orderShortList holds the nodes).
 */
public class ShortOrderListResultTMSBean implements Serializable {

    private String batchNum;
    private String globalOrderNum;
    private String packageNum;
    private String createTime;
    private String goodsStatus;
    private String orderType;
    private String reverseStatus;
    private String nodeType; //1 取货 2 送货
    private List<ShortOrderListResultTMSBean> pickupObject;
    /**
     * index and flag default to 0 and false and change only through their setters.
     */
    private int index;
    private boolean flag;
    private String sendAdd;
    private String sendDigest;
    private String receiveAdd;
    private String receiveDigest;
    /**
     * The sender phone is named sendPhone here but the receiver phone is receiverPhone; the
     * accessors follow these field names exactly.
     */
    private String sendPhone;
    private String receiverPhone;
    /**
     * Four primitive doubles, so a missing coordinate reads 0.0 rather than null, and the send and
     * receive points of a node are kept apart.
     */
    private double sendLatitude;
    private double sendLongitude;
    private double receiveLatitude;
    private double receiveLongitude;
    private String totalWeight;
    private String totalVolume;
    /**
     * Distance is a string, like weight and volume; parse it before using it as a number.
     */
    private String totalDist;
    private List<ShortOrderListResultTMSBean> orderShortList;

    public String getBatchNum() {
        return batchNum;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getReverseStatus() {
        return reverseStatus;
    }

    public String getNodeType() {
        return nodeType;
    }

    public List<ShortOrderListResultTMSBean> getPickupObject() {
        return pickupObject;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getSendAdd() {
        return sendAdd;
    }

    public String getSendDigest() {
        return sendDigest;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public double getSendLatitude() {
        return sendLatitude;
    }

    public double getSendLongitude() {
        return sendLongitude;
    }

    public double getReceiveLatitude() {
        return receiveLatitude;
    }

    public double getReceiveLongitude() {
        return receiveLongitude;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public String getTotalDist() {
        return totalDist;
    }

    public List<ShortOrderListResultTMSBean> getOrderShortList() {
        return orderShortList;
    }
}
