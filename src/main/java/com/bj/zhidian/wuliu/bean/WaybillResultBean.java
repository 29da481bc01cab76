/*
 * Holds one waybill row: order and batch numbers, driver, vehicle, status code and name, weight,
 * volume, plan times, and sender and receiver details. Getters treat missing text in different
 * ways. Several map null or empty to "" through TextUtils.isEmpty, and getWeight and getVolume
 * also append a unit. Address and party getters go through AppTools.isEmptyStr, and the rest
 * return fields as stored. The class is Serializable, so Java serialization writes the raw fields,
 * not the getters' output.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

import com.bj.zhidian.wuliu.util.AppTools;

import java.io.Serializable;

public class WaybillResultBean implements Serializable{

    private String mainOrderNum;
    private String driverName;
    private String driverPhone;
    private String truckNo;
    /**
     * status, flag, driverId and dispatchType are ints that read 0 when never set, so 0 cannot be
     * told apart from a missing value.
     */
    private int status;
    private String statusName;
    private String weight;
    private String volume;
    private String vehicleName;
    private String planDeliveryTime;
    private String planReceiveTime;
    private int flag;
    private String packageNum;
    private String batchNum;
    private String moduleType;
    private String carrierCode;
    private String vehicleCode;

    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    private int driverId;

    /**
     * TextUtils.isEmpty is true for null and for length 0, so both come back as "". Whitespace
     * such as " " is returned unchanged.
     */
    public String getDriverName() {
        if (TextUtils.isEmpty(driverName)) {
            return "";
        }
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * Returned raw, unlike getDriverName, so a null stays null.
     */
    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getTruckNo() {
        if (TextUtils.isEmpty(truckNo)) {
            return "";
        }
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    private int dispatchType;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        if (TextUtils.isEmpty(statusName)) {
            return "";
        }
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Appends the unit on every read: a stored "12.5" reads as "12.5t", while null or "" reads as
     * "" with no unit. Passing this result back into setWeight would store "12.5t", and the next
     * read would give "12.5tt", so setters must receive the bare number.
     */
    public String getWeight() {
        if (TextUtils.isEmpty(weight)) {
            return "";
        }
        return weight + "t";
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Follows the same rule with the m³ suffix: "30" reads as "30m³", and null or "" reads as "".
     * The field itself never holds the unit.
     */
    public String getVolume() {
        if (TextUtils.isEmpty(volume)) {
            return "";
        }
        return volume + "m³";
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getVehicleName() {
        if (TextUtils.isEmpty(vehicleName)) {
            return "";
        }
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getPlanDeliveryTime() {
        if (TextUtils.isEmpty(planDeliveryTime)) {
            return "";
        }
        return planDeliveryTime;
    }

    public void setPlanDeliveryTime(String planDeliveryTime) {
        this.planDeliveryTime = planDeliveryTime;
    }

    /**
     * Returned raw, unlike getPlanDeliveryTime, so null can reach the caller.
     */
    public String getPlanReceiveTime() {
        return planReceiveTime;
    }

    public void setPlanReceiveTime(String planReceiveTime) {
        this.planReceiveTime = planReceiveTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }


    /**
     * Send and receive address parts and the sender and receiver names all go through
     * AppTools.isEmptyStr, while the two phone getters return raw fields.
     */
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

    /**
     * Unlike WayListDzResultBean.getSender, this getter filters the name through the helper.
     */
    public String getSender() {
        return AppTools.isEmptyStr(sender);
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Returned raw, so a null stays null.
     */
    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    private String sendProvince;
    private String sendCity;
    private String sendArea;
    private String sendDigest;
    private String sendAdd;
    private String sender;
    private String senderPhone;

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

    public String getReceiver() {
        return AppTools.isEmptyStr(receiver);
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

    private String receiveProvince;
    private String receiveCity;
    private String receiveArea;
    private String receiveDigest;
    private String receiveAdd;
    private String receiver;
    private String receiverPhone;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createTime;

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }
}
