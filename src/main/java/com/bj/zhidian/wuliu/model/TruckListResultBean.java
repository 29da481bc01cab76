/*
 * Holds one truck-list order entry: volumes, weights, prices, times, addresses, vehicle details,
 * payment and deposit state, and phone numbers, with a getter and setter per field except the
 * public needPay. Setters store values as given, and getters differ in how they treat missing
 * data. Many string getters turn null or empty into "", some pass the value to AppTools.isEmptyStr
 * or StringsUtils.getStr, and the rest return the stored value, possibly null. getVehicleWeight
 * reads vehicleLength and vehicleType, and getTakeGoodsTime reads goodsStatus. Being Serializable,
 * an instance can be written through Java serialization.
 */
package com.bj.zhidian.wuliu.model;

import android.text.TextUtils;

import com.bj.zhidian.wuliu.util.AppTools;
import com.torsanix.model.StringsUtils;

import java.io.Serializable;

public class TruckListResultBean implements Serializable {

    /**
     * 总方量
     */
    private String totalVolume;

    /**
     * 总方量
     */
    private String volume;

    /**
     * 推荐方量
     */
    private String recommendVolume;

    /**
     * Empty handling is left to AppTools.isEmptyStr rather than the inline TextUtils check other
     * getters use, so a missing value yields whatever that helper returns.
     */
    public String getTotalVolume() {
        return AppTools.isEmptyStr(totalVolume);
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    public String getVolume() {
        return AppTools.isEmptyStr(volume);
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null and its
     * result can be appended to display text directly.
     */
    public String getRecommendVolume() {
        return TextUtils.isEmpty(recommendVolume) ? "" : recommendVolume;
    }

    public void setRecommendVolume(String recommendVolume) {
        this.recommendVolume = recommendVolume;
    }

    /**
     * 计划送达时间
     */
    private String planDeliveryTime;

    /**
     * 计划接收时间
     */
    private String planReceiveTime;

    /**
     * Planned delivery and receive times come back as "" when missing, never null.
     */
    public String getPlanDeliveryTime() {
        return TextUtils.isEmpty(planDeliveryTime) ? "" : planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    public String getPlanReceiveTime() {
        return TextUtils.isEmpty(planReceiveTime) ? "" : planReceiveTime;
    }

    public void setPlanReceiveTime(String planReceiveTime) {
        this.planReceiveTime = planReceiveTime;
    }

    /**
     * 提货总额
     */
    private String totalTakePrice;

    /**
     * 配送总额
     */
    private String totalGivePrive;

    /**
     * Both price totals go through StringsUtils.getStr, so their handling of a missing value is
     * defined in that library, not here.
     */
    public String getTotalTakePrice() {
        return StringsUtils.getStr(totalTakePrice);
    }

    public void setTotalTakePrice(String totalTakePrice) {
        this.totalTakePrice = totalTakePrice;
    }

    public String getTotalGivePrive() {
        return StringsUtils.getStr(totalGivePrive);
    }

    public void setTotalGivePrive(String totalGivePrive) {
        this.totalGivePrive = totalGivePrive;
    }

    /**
     * 总重量
     */
    private String totalWeight;

    /**
     * Total weight shares the AppTools.isEmptyStr treatment of the volume getters.
     */
    public String getTotalWeight() {
        return AppTools.isEmptyStr(totalWeight);
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * 领单时间
     */
    private String lingDan;

    /**
     * Returned unchanged, so a value the server never sent reaches the caller as null; the same
     * holds for createTime, orderSys, type and moduleType.
     */
    public String getLingDan() {
        return lingDan;
    }

    public void setLingDan(String lingDan) {
        this.lingDan = lingDan;
    }

    /**
     * 订单下单时间
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 单价
     */
    private String unitPrice;

    /**
     * Unit price takes the AppTools.isEmptyStr path, while damagedAmount, income and finalPrice
     * below return the stored string, possibly null.
     */
    public String getUnitPrice() {
        return AppTools.isEmptyStr(unitPrice);
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    private String orderOpeType;

    public String getOrderOpeType() {
        return orderOpeType;
    }

    public void setOrderOpeType(String orderOpeType) {
        this.orderOpeType = orderOpeType;
    }

    /**
     * 当前物流系统
     */
    private String orderSys;

    public String getOrderSys() {
        return orderSys;
    }

    public void setOrderSys(String orderSys) {
        this.orderSys = orderSys;
    }

    /**
     * 订单详细描述
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 订单类型
     */
    private String moduleType;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * 车辆长度
     */
    private String vehicleLength;

    /**
     * Whether this and vehicleType are empty decides whether getVehicleWeight adds a separator.
     */
    public String getVehicleLength() {
        return TextUtils.isEmpty(vehicleLength) ? "" : vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    /**
     * 承载重量
     */
    private String vehicleWeight;

    /**
     * Reads the raw fields, not their getters. With no length and no type, weight stands alone and
     * goes through AppTools.isEmptyStr. Otherwise it is meant to follow them in one text: length
     * "4.2米" and weight "2吨" give "、2吨", so the joined text reads "4.2米、2吨"; an empty weight then
     * gives "" so no stray separator appears.
     */
    public String getVehicleWeight() {
        if (TextUtils.isEmpty(vehicleLength) && TextUtils.isEmpty(vehicleType)) {
            return AppTools.isEmptyStr(vehicleWeight);
        } else {
            return TextUtils.isEmpty(vehicleWeight) ? "" : "、" + vehicleWeight;
        }
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    /**
     * 备注
     */
    private String sendDigest;

    public String getSendDigest() {
        return TextUtils.isEmpty(sendDigest) ? "" : sendDigest;
    }

    public void setSendDigest(String sendDigest) {
        this.sendDigest = sendDigest;
    }

    /**
     * 备注
     */
    private String receiveDigest;

    public String getReceiveDigest() {
        return TextUtils.isEmpty(receiveDigest) ? "" : receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    /**
     * 车辆类型
     */
    private String vehicleType;

    public String getVehicleType() {
        return TextUtils.isEmpty(vehicleType) ? "" : vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * 提货人经度
     */
    private double longitude;

    /**
     * A primitive double, so an unset coordinate reads 0.0, which cannot be told apart from a real
     * zero; the same applies to latitude.
     */
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 提货人维度
     */
    private double latitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * 支付选择提示信息
     */
    private String paymentChoiceMsg;

    public String getPaymentChoiceMsg() {
        return paymentChoiceMsg;
    }

    public void setPaymentChoiceMsg(String paymentChoiceMsg) {
        this.paymentChoiceMsg = paymentChoiceMsg;
    }

    /**
     * 支付方式
     */
    private int paymentMode;

    /**
     * An int that reads 0 when never set.
     */
    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * 是否需要支付
     */
    public boolean needPay;

    /**
     * 保价费
     */
    private String damagedAmount;

    public String getDamagedAmount() {
        return damagedAmount;
    }

    public void setDamagedAmount(String damagedAmount) {
        this.damagedAmount = damagedAmount;
    }

    /**
     * 运费
     */
    private String income;

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * 已用时间
     */
    private String overTime;

    public String getOverTime() {
        return AppTools.isEmptyStr(overTime);
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    /**
     * 押金状态(1:正常展示,2:显示需要缴纳押金,3:显示在缴纳押金,4:显示在退还押金,5:押金已经被驳回)
     */
    private int depositStatus;

    /**
     * Documented values run from 1 to 5; an unset field reads 0, which matches none of them.
     */
    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    /**
     * 发货人电话
     */
    private String senderPhone;

    /**
     * Phone numbers are returned unchanged and are null if unset.
     */
    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    /**
     * 订单的 globalOrderNum
     */
    private String globalOrderNum;

    public String getGlobalOrderNum() {
        return TextUtils.isEmpty(globalOrderNum) ? "" : globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    /**
     * 发货地省
     */
    private String sendProvince;

    /**
     * The eight send and receive address getters return "" for a missing part, so joining
     * province, city, area and address never produces the text "null".
     */
    public String getSendProvince() {
        return TextUtils.isEmpty(sendProvince) ? "" : sendProvince;
    }

    public void setSendProvince(String sendProvince) {
        this.sendProvince = sendProvince;
    }

    /**
     * 发货地市
     */
    private String sendCity;

    public String getSendCity() {
        return TextUtils.isEmpty(sendCity) ? "" : sendCity;
    }

    public void setSendCity(String sendCity) {
        this.sendCity = sendCity;
    }

    /**
     * 发货地区
     */
    private String sendArea;

    public String getSendArea() {
        return TextUtils.isEmpty(sendArea) ? "" : sendArea;
    }

    public void setSendArea(String sendArea) {
        this.sendArea = sendArea;
    }

    /**
     * 发货地址
     */
    private String sendAdd;

    public String getSendAdd() {
        return TextUtils.isEmpty(sendAdd) ? "" : sendAdd;
    }

    public void setSendAdd(String sendAdd) {
        this.sendAdd = sendAdd;
    }

    /**
     * 收货地省
     */
    private String receiveProvince;

    public String getReceiveProvince() {
        return TextUtils.isEmpty(receiveProvince) ? "" : receiveProvince;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    /**
     * 收货地市
     */
    private String receiveCity;

    public String getReceiveCity() {
        return TextUtils.isEmpty(receiveCity) ? "" : receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    /**
     * 收货地区
     */
    private String receiveArea;

    public String getReceiveArea() {
        return TextUtils.isEmpty(receiveArea) ? "" : receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    /**
     * 收货地址
     */
    private String receiveAdd;

    public String getReceiveAdd() {
        return TextUtils.isEmpty(receiveAdd) ? "" : receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    /**
     * 货物总吨位
     */
    private String goodsTotalWeight;

    /**
     * Unlike getTotalWeight, returns the raw value with no empty handling.
     */
    public String getGoodsTotalWeight() {
        return goodsTotalWeight;
    }

    public void setGoodsTotalWeight(String goodsTotalWeight) {
        this.goodsTotalWeight = goodsTotalWeight;
    }

    /**
     * 应收运费
     */
    private String finalPrice;

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * 司机属性表押金
     */
    private String deposit;

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    /**
     * 装货日期
     */
    private String takeGoodsTime;

    public String getTakeGoodsTime() {
        // goodsStatus 1 replaces any stored date with the fixed text "当日". For example, a status
        // of 1 with takeGoodsTime set still yields "当日". Any other status, including the default
        // 0, yields the stored time, or "" if it is missing.
        if (goodsStatus == 1) {
            return "当日";
        } else {
            return TextUtils.isEmpty(takeGoodsTime) ? "" : takeGoodsTime;
        }
    }

    /**
     * Ignores goodsStatus and gives the stored load time or "", for places that need the real
     * value even when getTakeGoodsTime shows "当日".
     */
    public String getTakeGoodsTime1() {
        return TextUtils.isEmpty(takeGoodsTime) ? "" : takeGoodsTime;
    }

    public void setTakeGoodsTime(String takeGoodsTime) {
        this.takeGoodsTime = takeGoodsTime;
    }

    /**
     * (1:中包 2:整车 3:港口)
     */
    private int orderType;

    /**
     * The field comment lists 1, 2 and 3, and 0 means the field was never set.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 货物到达状态
     */
    private int goodsStatus;

    /**
     * In this class only the value 1 has an effect: it makes getTakeGoodsTime switch to "当日".
     */
    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * 收货人电话
     */
    private String receiverPhone;

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }
}
