/*
 * Carries one waybill's detail result as plain fields behind getters and setters: amounts,
 * weights, volumes, prices, sender and receiver address parts, goods list, images, receipt fields
 * and timestamps. Many getters, including every address-part getter, pass the stored value through
 * AppTools.isEmptyStr and return the helper's result rather than the field. Others, such as
 * getEstimatedPrice, getGoodsTotalWeight, getSender and both phone getters, return the field as
 * stored. getSendAddress and getReceiveAddress each build one display string from five of those
 * filtered getters, so they read no state beyond the address fields.
 */
package com.bj.zhidian.wuliu.bean;

import com.bj.zhidian.wuliu.util.AppTools;
import com.google.gson.annotations.SerializedName;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

import java.util.List;

public class WayListDzResultBean {

    /**
     * Gson fills this field from the JSON key totalAmount even though the field is spelled
     * totalAmout. Renaming the field keeps that mapping, while editing the annotation value
     * changes which key is read.
     */
    @SerializedName("totalAmount")
    private String totalAmout;

    /**
     * These fields carry no annotation, so under Gson's default naming each is read from the JSON
     * key spelled exactly like the field.
     */
    private String goodsTotalWeight;
    private String finalPrice;
    private String estimatedPrice;
    private String volume;//设计体积
    private String estimatedVolume;//估算体积
    private String estimatedWeight;
    private String goodsWeight;
    /**
     * The field is matched character for character, so its JSON key must be goodsVolumn.
     */
    private String goodsVolumn;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendDigest;
    private String sendAdd;
    private String sender;
    private String senderPhone;
    private String globalOrderNum;

    public String getOddNumber() {
        return oddNumber;
    }

    public void setOddNumber(String oddNumber) {
        this.oddNumber = oddNumber;
    }

    public List<String> getOddNumberImgs() {
        return oddNumberImgs;
    }

    public void setOddNumberImgs(List<String> oddNumberImgs) {
        this.oddNumberImgs = oddNumberImgs;
    }

    private String oddNumber;
    /**
     * getOddNumberImgs hands back this same list reference, so a caller that changes the list
     * changes this bean's contents.
     */
    private List<String> oddNumberImgs;

    /**
     * The value returned is the helper's result for estimatedVolume, so it can differ from what
     * was set. getEstimatedPrice, by contrast, returns its field unchanged.
     */
    public String getEstimatedVolume() {
        return AppTools.isEmptyStr(estimatedVolume);
    }

    public void setEstimatedVolume(String estimatedVolume) {
        this.estimatedVolume = estimatedVolume;
    }

    public String getVolume() {
        return AppTools.isEmptyStr(volume);
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public List<GoodsDetailBean.ResultBean.GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Items share the shape of GoodsDetailBean's nested ResultBean.GoodsListBean. The getter and
     * setter pass the list reference through without copying.
     */
    private List<GoodsDetailBean.ResultBean.GoodsListBean> goodsList;

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    private List<String> img;

    public void setGoodsList(List<GoodsDetailBean.ResultBean.GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getReceiptUpload() {
        return receiptUpload;
    }

    public void setReceiptUpload(String receiptUpload) {
        this.receiptUpload = receiptUpload;
    }

    public String getReceiptPath() {
        return receiptPath;
    }

    public void setReceiptPath(String receiptPath) {
        this.receiptPath = receiptPath;
    }

    private String receiptUpload;
    private String receiptPath;

    /**
     * Joins province, city, area, sendAdd and then sendDigest with no separator, each taken
     * through its filtered getter; parts "P", "C", "A", "D" and "X" give "PCADX". The digest comes
     * last although its field is declared before sendAdd, so reordering these calls changes the
     * displayed text. If the helper yields null for a part, string concatenation writes the text
     * null into the result.
     */
    public String getSendAddress() {
        return getSendProvince() + getSendCity() + getSendArea() + getSendAdd() + getSendDigest();
    }

    /**
     * Uses the same order on the receiving side, receiveProvince, receiveCity, receiveArea,
     * receiveAdd and then receiveDigest, joined without separators.
     */
    public String getReceiveAddress() {
        return getReceiveProvince() + getReceiveCity() + getReceiveArea() + getReceiveAdd() + getReceiveDigest();
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSendProvince() {
        return AppTools.isEmptyStr(sendProvince);
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    public String getSendCity() {
        return AppTools.isEmptyStr(sendCity);
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    public String getSendArea() {
        return AppTools.isEmptyStr(sendArea);
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    public String getSendDigest() {
        return AppTools.isEmptyStr(sendDigest);
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    public String getSendAdd() {
        return AppTools.isEmptyStr(sendAdd);
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiveProvince() {
        return AppTools.isEmptyStr(receiveProvince);
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public String getReceiveCity() {
        return AppTools.isEmptyStr(receiveCity);
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return AppTools.isEmptyStr(receiveArea);
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveDigest() {
        return AppTools.isEmptyStr(receiveDigest);
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getReceiveAdd() {
        return AppTools.isEmptyStr(receiveAdd);
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    private String receiver;
    private String receiverPhone;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveDigest;
    private String receiveAdd;


    /**
     * Declared to return Object although the field is a String, so callers need a cast or toString
     * to use it as text.
     */
    public Object getPaymentMsg() {
        return paymentMsg;
    }

    public void setPaymentMsg(String paymentMsg) {
        this.paymentMsg = paymentMsg;
    }

    private String paymentMsg;

    /**
     * Returned unfiltered, unlike getGoodsWeight, so this can be null when the key was absent.
     */
    public String getGoodsTotalWeight() {
        return goodsTotalWeight;
    }

    public void setGoodsTotalWeight(String goodsTotalWeight) {
        this.goodsTotalWeight = goodsTotalWeight;
    }
    public Object getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    private String paymentChoiceMsg;
    private String overTime;

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public String getUnitPrice() {
        return AppTools.isEmptyStr(unitPrice);
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getFinalPrice() {
        return AppTools.isEmptyStr(finalPrice);
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * Reads the field filled from the JSON key totalAmount, passed through the helper.
     */
    public String getTotalAmout() {
        return AppTools.isEmptyStr(totalAmout);
    }

    public void setTotalAmout(String totalAmout) {
        this.totalAmout = totalAmout;
    }

    public String getTotalDistance() {
        return AppTools.isEmptyStr(totalDistance);
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * Returns the raw field without the helper, so callers must handle null here.
     */
    public String getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(String estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public String getEstimatedWeight() {
        return AppTools.isEmptyStr(estimatedWeight);
    }

    public void setEstimatedWeight(String estimatedWeight) {
        this.estimatedWeight = estimatedWeight;
    }

    public String getGoodsWeight() {
        return AppTools.isEmptyStr(goodsWeight);
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getGoodsVolumn() {
        return AppTools.isEmptyStr(goodsVolumn);
    }

    public void setGoodsVolumn(String goodsVolumn) {
        this.goodsVolumn = goodsVolumn;
    }

    /**
     * Both fields are read through the helper in getUnitPrice and getTotalDistance.
     */
    private String unitPrice;
    private String totalDistance;
}
