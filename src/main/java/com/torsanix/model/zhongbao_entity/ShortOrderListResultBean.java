/*
 * Models a same-city order batch row and nests copies of itself: pickupObject holds further
 * instances of this type, one per pickup, and orderShortList holds its ShortOrderDetailBean nodes.
 * Most fields are read-only. Only batch number, payment mode, payment message, operation type,
 * index and flag have setters, so those are the only values callers can change after the bean is
 * filled. Serializable lets the whole tree, nested lists included, be passed between screens.
 */
package com.torsanix.model.zhongbao_entity;

import java.io.Serializable;
import java.util.List;

/**
 * A same-city order batch (or one pickup of it). index and flag are set by the list presenter:
 * the pickup's position in its order and whether it is the order's last pickup.
 */
public class ShortOrderListResultBean implements Serializable {

    private String batchNum;
    private String packageNum;
    private String createTime;
    private String goodsStatus;
    private String orderType;
    private String reverseStatus;
    /**
     * Self-referencing list: each element is a full ShortOrderListResultBean, so its own
     * pickupObject and orderShortList may be set as well; it stays null if never filled.
     */
    private List<ShortOrderListResultBean> pickupObject;
    /**
     * An int, so an unset payment mode reads as 0 and cannot be told apart from a real 0.
     */
    private int paymentMode;
    private String paymentChoiceMsg;
    private String orderOpeType;
    /**
     * These read 0 and false until setIndex and setFlag are called; nothing in this class computes
     * them.
     */
    private int index;
    private boolean flag;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendAdd;
    private String sendDigest;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveAdd;
    private String receiveDigest;
    private String senderPhone;
    private String receiverPhone;
    /**
     * Primitive doubles: an unset coordinate reads 0.0 and cannot be told apart from a real 0.0.
     */
    private double latitude;
    private double longitude;
    /**
     * Weight, volume, amount and prices are strings; adding two of them as strings would
     * concatenate, e.g. "2" and "3" give "23", so parse them first.
     */
    private String totalWeight;
    private String totalVolume;
    private String totalAmount;
    private String unitPrice;
    private String agreePrice;
    private String vehicleType;
    /**
     * Holds the batch's nodes as ShortOrderDetailBean, the detail type, unlike pickupObject, which
     * reuses this class.
     */
    private List<ShortOrderDetailBean> orderShortList;

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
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

    public List<ShortOrderListResultBean> getPickupObject() {
        return pickupObject;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    public String getOrderOpeType() {
        return orderOpeType;
    }

    public void setOrderOpeType(String orderOpeType) {
        this.orderOpeType = orderOpeType;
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

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getSendAdd() {
        return sendAdd;
    }

    public String getSendDigest() {
        return sendDigest;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getAgreePrice() {
        return agreePrice;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public List<ShortOrderDetailBean> getOrderShortList() {
        return orderShortList;
    }

    /**
     * The order's module, as the completed list's FinishBatchObjBean carries it; sent with the receipt.
     */
    private String moduleType;

    /**
     * moduleType has no setter, so its value comes only from how the bean was filled.
     */
    public String getModuleType() {
        return moduleType;
    }
}
