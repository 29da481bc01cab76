/*
 * Holds one recommended order: weight, volume and distance as strings, send and receive address
 * parts, an order type code and a creation time. getSendAllAddress and getReceiveAllAddress each
 * join six normalized parts with no separator, in the order province, city, area, township, street
 * address, digest. Every getter those two joiners call maps null or empty to "", so a null field
 * never shows up in them as the text "null". totalWeight and totalVolume get the same treatment,
 * while totalDist, createTime and userAuthType are returned as stored.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

public class RecommendOrderListBean {

    /**
     * totalWeight : 7
     * sendProvince : 北京
     * sendCity : 北京城区
     * sendArea : 朝阳区
     * receiveProvince : 北京
     * receiveCity : 北京城区
     * receiveArea : 大兴区
     * totalDist : 39
     */

    private String totalWeight;
    /**
     * The quantities are strings, so any arithmetic on them needs parsing by the caller, and an
     * unset value reads as "" through its getter.
     */
    private String totalVolume;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendTownship;
    private String sendDigest;
    private String sendAdd;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveTownship;
    private String receiveDigest;
    private String receiveAdd;

    //订单类型
    private String userAuthType;

    /**
     * These are returned as stored, so a missing distance or time comes back null rather than "".
     */
    private String totalDist;
    private String createTime;

    /**
     * For example, province "P", city "C", area "A", township null, street "" and digest "D" give
     * "PCAD".
     */
    public String getSendAllAddress(){
        return getSendProvince() + getSendCity() + getSendArea() + getSendTownship() + getSendAdd() + getSendDigest();
    }

    /**
     * The receive-side mirror of getSendAllAddress, using the same six parts in the same order.
     */
    public String getReceiveAllAddress(){
        return getReceiveProvince() + getReceiveCity() + getReceiveArea() + getReceiveTownship() + getReceiveAdd() + getReceiveDigest() ;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length alike, so both become "", while
     * whitespace-only text passes through unchanged.
     */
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

    public String getSendTownship() {
        return TextUtils.isEmpty(sendTownship) ? "" : sendTownship;
    }

    public void setSendTownship(String sendTownship) {
        this.sendTownship = sendTownship;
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

    public String getReceiveTownship() {
        return TextUtils.isEmpty(receiveTownship) ? "" : receiveTownship;
    }

    public void setReceiveTownship(String receiveTownship) {
        this.receiveTownship = receiveTownship;
    }

    /**
     * Returned as stored; this class attaches no meaning to its values.
     */
    public String getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" :sendDigest;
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

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" :receiveDigest;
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

    public String getTotalDist() {
        return totalDist;
    }

    public void setTotalDist(String totalDist) {
        this.totalDist = totalDist;
    }

    /**
     * Normalizes like the address parts, so a missing volume comes back as an empty string instead
     * of null.
     */
    public String getTotalVolume() {
        return TextUtils.isEmpty(totalVolume) ? "" : totalVolume;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getTotalWeight() {
        return TextUtils.isEmpty(totalWeight) ? "" :totalWeight;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
