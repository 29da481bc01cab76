/*
 * Holds one recommended entry: a driver's identity and location, plus the send and receive address
 * parts of a related order. Three joiners build display text by concatenating getters with no
 * separator. getAllAddress uses province, city, area and address. getSendAllType2Address and
 * getReceiveAllType2Address use province, city, area, township, street address and digest. Getters
 * that wrap TextUtils.isEmpty turn null or empty into "", so those parts drop out of the joined
 * text. The identity, status and code getters return the stored value as is.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

public class RecommendDriverListBean {

    /**
     * The identity fields are returned exactly as stored, and none of their getters normalizes
     * them.
     */
    private String name;
    private String userCode;
    private String agentNo;
    private String status;
    /**
     * This is a primitive int, so it reads 0 when never set, and nothing in this class branches on
     * it.
     */
    private int type;
    private String province;
    private String city;
    private String area;
    private String address;
    private String mainOrderNum;
    private String sendAdd;
    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendDigest;
    private String sendTownship;
    private String receiveAdd;
    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveTownship;
    private String receiveDigest;
    private String moduleType;//	单据类型(100:公开推荐,200:定向推荐,300:抢单)
    private String orderType;//推荐单据类型(1:订单,2:线路)


    /**
     * The order is province, city, area, township, street address, digest. For example, province
     * "P", city "C", area null, township "", address "X" and digest "D" give "PCXD".
     */
    public String getSendAllType2Address(){
        return getSendProvince() + getSendCity() + getSendArea() + getSendTownship() + getSendAdd() + getSendDigest();
    }

    /**
     * Mirrors the send-side joiner using the receive fields in the same six-part order.
     */
    public String getReceiveAllType2Address(){
        return  getReceiveProvince() + getReceiveCity() + getReceiveArea() + getReceiveTownship() + getReceiveAdd() + getReceiveDigest();
    }

    /**
     * Each normalizing getter returns "" for null or zero-length input. Whitespace-only text is
     * kept, since TextUtils.isEmpty checks only length.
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

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" : sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    /**
     * Joins the entry's own location, not the send or receive side: province, city, area, address.
     * For example, province "P", city "", area "A" and address "X" give "PAX".
     */
    public String getAllAddress(){
        return getProvince() + getCity() + getArea() + getAddress();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getProvince() {
        return TextUtils.isEmpty(province) ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return TextUtils.isEmpty(area) ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    /**
     * Returns the stored value without the empty-string normalization that the other send parts
     * get.
     */
    public String getSendAdd() {
        return sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    /**
     * Returns the stored value without the empty-string normalization that the other receive parts
     * get.
     */
    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
