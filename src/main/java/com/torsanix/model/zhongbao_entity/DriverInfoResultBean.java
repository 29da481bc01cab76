/*
 * Holds a driver's personal, licence and vehicle details as one Serializable value object, with a
 * separate failure-reason field for most items. Setters store their argument unchanged and
 * unchecked, and most getters return the field as stored, null included. Several text getters use
 * TextUtils.isEmpty to turn null or zero-length values into "", so those values can be shown
 * directly. The two driver licence image getters go further: when their own field is empty they
 * copy in the matching ID card image and keep it, so a read can change the object.
 */
package com.torsanix.model.zhongbao_entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming a field changes it and makes instances serialized before the change fail to
 * deserialize.
 */
public class DriverInfoResultBean implements Serializable {
    /**
     * Every String field starts as null and status as 0 until a setter or deserialization fills it
     * in.
     */
    private String empNo;//司机工号
    private String name;//姓名
    /**
     * Apart from the vehicle length and vehicle type messages, every failure-reason getter returns
     * its field unchanged, so callers must handle null for those.
     */
    private String nameErrorMsg;//姓名 失败原因

    private String driverLicenseNum;//驾驶证号
    private String driverLicenseNumErrorMsg;//驾驶证号 失败原因

    /**
     * Read through getDriverLicenseImg1, which can overwrite this field with idCardImg1 when it is
     * null or empty, so its value may change on a read rather than only on a set.
     */
    private String driverLicenseImg1;//驾驶证 正面
    private String driverLicenseImg1ErrorMsg;//驾驶证 正面失败原因
    /**
     * The same read-time fallback applies here, with idCardImg2 as the source.
     */
    private String driverLicenseImg2;//驾驶证 反面
    private String driverLicenseImg2ErrorMsg;//驾驶证 反面失败原因

    /**
     * This class has no matching value field for this item; it only holds the failure reason.
     */
    private String driverLicenseMechanismErrorMsg;//驾驶证 发证机关失败原因

    /**
     * The ID card images are also the fallback source for the driver licence images, so anything
     * that changes them before the licence images are first read also changes what those getters
     * return.
     */
    private String idCard;//身份证号
    private String idCardImg1;//身份证 正面
    private String idCardImg1ErrorMsg;//身份证 正面失败原因
    private String idCardImg2;//身份证 反面
    private String idCardImg2ErrorMsg;//身份证 反面失败原因

    /**
     * Stored and returned as is; nothing in this class links it to vehicleType or newVehicleType.
     */
    private String vehivleTypeBak;

    //运输证
    private String qualificationsNoErrorMsg;//运输证号 失败原因
    /**
     * For this licence only the image is held as a value; its number and issuing authority appear
     * in this class only as failure reasons.
     */
    private String qualificationsLicenseImg;//营运证 正面
    private String qualificationsLicenseImgErrorMsg;//营运证 正面失败原因
    private String qualificationsMechanismErrorMsg;//营运证 发证机关失败原因

    //行驶证
    private String vehicleLicenseNumErrorMsg;//行驶证号 失败原因
    /**
     * getVehicleLicenseNum returns "" for null or empty.
     */
    private String vehicleLicenseNum;//行驶证号

    /**
     * Has no matching value field in this class.
     */
    private String businesslicenseNoErrorMsg;//从业资格证号 失败原因
    private String vehicleLicenseImg2;//行驶证图片2

    private String vehicleMechanismErrorMsg;//发证机关  失败原因
    /**
     * The vehicle licence images are returned raw, so unlike the driver licence images they never
     * fall back to another field and can read as null.
     */
    private String vehicleLicenseImg1;//行驶证图片1
    private String vehicleLicenseImg1ErrorMsg;//行驶证图片1 失败原因
    private String vehicleLicenseImg2ErrorMsg;//行驶证图片2 失败原因


    /**
     * Returned unchanged by its getter, null included.
     */
    private String vehicleLicenseImg3;//行驶证 整车图片
    private String vehicleLicenseImg3ErrorMsg;//行驶证 整车图片失败原因
    /**
     * A second failure-reason field for the vehicle licence number, next to
     * vehicleLicenseNumErrorMsg. Each has its own getter and setter, and nothing here keeps the
     * two in step.
     */
    private String vehicleLicenseNoErrorMsg;//行驶证号 失败原因

    private String businesslicenseMechanismErrorMsg;//经营范围 失败原因

    /*********车辆信息****显示用户所属的车辆信息****/
    private String vehicleType;//车辆类型
    /**
     * getVehicleTypeErrorMsg returns "" for null or empty, so a caller cannot tell an unset
     * message from a zero-length one.
     */
    private String vehicleTypeErrorMsg;//车辆类型 失败原因

    /**
     * Kept apart from vehicleType and never compared with it in this class, so any code that
     * relies on it must do the comparison itself.
     */
    private String newVehicleType;//车辆类型 (判断是否修改)
    /**
     * getVehicleLength returns "" for null or empty. The value stays a String, so parsing it as a
     * number or unit is left to callers.
     */
    private String vehicleLength;//车长
    private String vehicleLengthErrorMsg;//车长 失败原因

    private String transportLicenseImg;//运输证图片


    /**
     * Returned unchanged by getTransportLicenseImgErrorMsg, null included, like the image it
     * belongs to.
     */
    private String transportLicenseImgErrorMsg;
    /**
     * Returned unchanged, so it can be null.
     */
    private String ownerName;//车主姓名

    /**
     * The three box dimensions and maxWeight are Strings whose getters return "" for null or
     * empty. For example, a box length that was never set reads as "", not null.
     */
    private String boxLength;//箱长
    private String boxWidth;//箱宽
    private String boxHeight;//箱高
    private String maxWeight;//核定载量
    /**
     * Returned unchanged by getStoragePhone, null included.
     */
    private String storagePhone;//车辆联系人电话

    /**
     * The trailer image and its failure reason are both returned unchanged, with no fallback.
     */
    private String trailerVehicleLicenseImg1;//挂车行驶证图片
    private String trailerVehicleLicenseImg1ErrorMsg;

    /**
     * As a primitive int it reads 0 when never set; this class does not define what each status
     * value means.
     */
    private int status;

    public String getTransportLicenseImgErrorMsg() {
        return transportLicenseImgErrorMsg;
    }

    public void setTransportLicenseImgErrorMsg(String transportLicenseImgErrorMsg) {
        this.transportLicenseImgErrorMsg = transportLicenseImgErrorMsg;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getQualificationsNoErrorMsg() {
        return qualificationsNoErrorMsg;
    }

    public void setQualificationsNoErrorMsg(String qualificationsNoErrorMsg) {
        this.qualificationsNoErrorMsg = qualificationsNoErrorMsg;
    }

    public String getQualificationsLicenseImgErrorMsg() {
        return qualificationsLicenseImgErrorMsg;
    }

    public void setQualificationsLicenseImgErrorMsg(String qualificationsLicenseImgErrorMsg) {
        this.qualificationsLicenseImgErrorMsg = qualificationsLicenseImgErrorMsg;
    }

    public String getDriverLicenseMechanismErrorMsg() {
        return driverLicenseMechanismErrorMsg;
    }

    public void setDriverLicenseMechanismErrorMsg(String driverLicenseMechanismErrorMsg) {
        this.driverLicenseMechanismErrorMsg = driverLicenseMechanismErrorMsg;
    }

    public String getQualificationsMechanismErrorMsg() {
        return qualificationsMechanismErrorMsg;
    }

    public void setQualificationsMechanismErrorMsg(String qualificationsMechanismErrorMsg) {
        this.qualificationsMechanismErrorMsg = qualificationsMechanismErrorMsg;
    }

    public String getVehicleLicenseNoErrorMsg() {
        return vehicleLicenseNoErrorMsg;
    }

    public void setVehicleLicenseNoErrorMsg(String vehicleLicenseNoErrorMsg) {
        this.vehicleLicenseNoErrorMsg = vehicleLicenseNoErrorMsg;
    }

    public String getBusinesslicenseNoErrorMsg() {
        return businesslicenseNoErrorMsg;
    }

    public void setBusinesslicenseNoErrorMsg(String businesslicenseNoErrorMsg) {
        this.businesslicenseNoErrorMsg = businesslicenseNoErrorMsg;
    }

    public String getBusinesslicenseMechanismErrorMsg() {
        return businesslicenseMechanismErrorMsg;
    }

    public void setBusinesslicenseMechanismErrorMsg(String businesslicenseMechanismErrorMsg) {
        this.businesslicenseMechanismErrorMsg = businesslicenseMechanismErrorMsg;
    }

    /**
     * Reads vehicleNoErrorMsg, which is declared further down the class; Java allows a field to be
     * used above its declaration.
     */
    public String getVehicleNoErrorMsg() {
        return vehicleNoErrorMsg;
    }

    public void setVehicleNoErrorMsg(String vehicleNoErrorMsg) {
        this.vehicleNoErrorMsg = vehicleNoErrorMsg;
    }

    public String getVehicleMechanismErrorMsg() {
        return vehicleMechanismErrorMsg;
    }

    public void setVehicleMechanismErrorMsg(String vehicleMechanismErrorMsg) {
        this.vehicleMechanismErrorMsg = vehicleMechanismErrorMsg;
    }

    public String getQualificationsLicenseImg() {
        return qualificationsLicenseImg;
    }

    public void setQualificationsLicenseImg(String qualificationsLicenseImg) {
        this.qualificationsLicenseImg = qualificationsLicenseImg;
    }

    public String getTransportLicenseImg() {
        return transportLicenseImg;
    }

    public void setTransportLicenseImg(String transportLicenseImg) {
        this.transportLicenseImg = transportLicenseImg;
    }

    public String getIdCardErrorMsg() {
        return idCardErrorMsg;
    }

    public void setIdCardErrorMsg(String idCardErrorMsg) {
        this.idCardErrorMsg = idCardErrorMsg;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getIdCardImg1() {
        return idCardImg1;
    }

    public void setIdCardImg1(String idCardImg1) {
        this.idCardImg1 = idCardImg1;
    }

    public String getIdCardImg2() {
        return idCardImg2;
    }

    public void setIdCardImg2(String idCardImg2) {
        this.idCardImg2 = idCardImg2;
    }

    public String getIdCardImg1ErrorMsg() {
        return idCardImg1ErrorMsg;
    }

    public void setIdCardImg1ErrorMsg(String idCardImg1ErrorMsg) {
        this.idCardImg1ErrorMsg = idCardImg1ErrorMsg;
    }

    public String getIdCardImg2ErrorMsg() {
        return idCardImg2ErrorMsg;
    }

    public void setIdCardImg2ErrorMsg(String idCardImg2ErrorMsg) {
        this.idCardImg2ErrorMsg = idCardImg2ErrorMsg;
    }

    /**
     * Declared after the getters that use them. Field order does not affect behaviour here, so
     * these lines can be moved.
     */
    private String idCardErrorMsg;//身份证号 失败原因
    private String vehicleNoErrorMsg;//车辆营业证号 失败原因


    public String getVehivleTypeBak() {
        return vehivleTypeBak;
    }

    public void setVehivleTypeBak(String vehivleTypeBak) {
        this.vehivleTypeBak = vehivleTypeBak;
    }

    public String getBoxLength() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so both read back as
        // "". A string of spaces is not empty and is returned unchanged.
        return TextUtils.isEmpty(boxLength) ? "" : boxLength;
    }

    public void setBoxLength(String boxLength) {
        this.boxLength = boxLength;
    }

    public String getBoxWidth() {
        return TextUtils.isEmpty(boxWidth) ? "" : boxWidth;
    }

    public void setBoxWidth(String boxWidth) {
        this.boxWidth = boxWidth;
    }

    public String getBoxHeight() {
        return TextUtils.isEmpty(boxHeight) ? "" : boxHeight;
    }

    public void setBoxHeight(String boxHeight) {
        this.boxHeight = boxHeight;
    }

    public String getNewVehicleType() {
        return newVehicleType;
    }

    public void setNewVehicleType(String newVehicleType) {
        this.newVehicleType = newVehicleType;
    }

    public String getVehicleLengthErrorMsg() {
        return TextUtils.isEmpty(vehicleLengthErrorMsg) ? "" : vehicleLengthErrorMsg;
    }

    public void setVehicleLengthErrorMsg(String vehicleLengthErrorMsg) {
        this.vehicleLengthErrorMsg = vehicleLengthErrorMsg;
    }

    public String getDriverLicenseNumErrorMsg() {
        return driverLicenseNumErrorMsg;
    }

    public void setDriverLicenseNumErrorMsg(String driverLicenseNumErrorMsg) {
        this.driverLicenseNumErrorMsg = driverLicenseNumErrorMsg;
    }

    public String getDriverLicenseImg1ErrorMsg() {
        return driverLicenseImg1ErrorMsg;
    }

    public void setDriverLicenseImg1ErrorMsg(String driverLicenseImg1ErrorMsg) {
        this.driverLicenseImg1ErrorMsg = driverLicenseImg1ErrorMsg;
    }

    public String getDriverLicenseImg2ErrorMsg() {
        return driverLicenseImg2ErrorMsg;
    }

    public void setDriverLicenseImg2ErrorMsg(String driverLicenseImg2ErrorMsg) {
        this.driverLicenseImg2ErrorMsg = driverLicenseImg2ErrorMsg;
    }

    public String getVehicleLicenseNumErrorMsg() {
        return vehicleLicenseNumErrorMsg;
    }

    public void setVehicleLicenseNumErrorMsg(String vehicleLicenseNumErrorMsg) {
        this.vehicleLicenseNumErrorMsg = vehicleLicenseNumErrorMsg;
    }

    public String getVehicleLicenseImg1ErrorMsg() {
        return vehicleLicenseImg1ErrorMsg;
    }

    public void setVehicleLicenseImg1ErrorMsg(String vehicleLicenseImg1ErrorMsg) {
        this.vehicleLicenseImg1ErrorMsg = vehicleLicenseImg1ErrorMsg;
    }

    public String getVehicleLicenseImg2ErrorMsg() {
        return vehicleLicenseImg2ErrorMsg;
    }

    public void setVehicleLicenseImg2ErrorMsg(String vehicleLicenseImg2ErrorMsg) {
        this.vehicleLicenseImg2ErrorMsg = vehicleLicenseImg2ErrorMsg;
    }

    public String getStoragePhone() {
        return storagePhone;
    }

    public void setStoragePhone(String storagePhone) {
        this.storagePhone = storagePhone;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getName() {
        // Example: a name set to null returns "", but a name of " " returns " ", because only null
        // and zero length are replaced.
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriverLicenseNum() {
        return TextUtils.isEmpty(driverLicenseNum) ? "" : driverLicenseNum;
    }

    public void setDriverLicenseNum(String driverLicenseNum) {
        this.driverLicenseNum = driverLicenseNum;
    }

    public String getDriverLicenseImg1() {
        // When the licence front image is null or empty, the ID card front image is used. Example:
        // driverLicenseImg1 null and idCardImg1 "a.jpg" gives "a.jpg" on this read and every later
        // one, even if idCardImg1 changes afterwards. If idCardImg1 is also empty, the field stays
        // empty and the next read tries again.
        if (TextUtils.isEmpty(driverLicenseImg1)) {
            // This assigns to the field, not a local variable, so the fallback persists in the
            // object and in any serialized copy made after this read.
            driverLicenseImg1 = getIdCardImg1();
        }
        return driverLicenseImg1;
    }

    public void setDriverLicenseImg1(String driverLicenseImg1) {
        this.driverLicenseImg1 = driverLicenseImg1;
    }

    public String getDriverLicenseImg2() {
        // The same fallback as the front image, using idCardImg2; a later setDriverLicenseImg2
        // call replaces the stored fallback.
        if (TextUtils.isEmpty(driverLicenseImg2)) {
            driverLicenseImg2 = getIdCardImg2();
        }
        // Can still return null when both this field and idCardImg2 are null.
        return driverLicenseImg2;
    }

    public void setDriverLicenseImg2(String driverLicenseImg2) {
        this.driverLicenseImg2 = driverLicenseImg2;
    }

    public String getVehicleLicenseNum() {
        return TextUtils.isEmpty(vehicleLicenseNum) ? "" : vehicleLicenseNum;
    }

    public void setVehicleLicenseNum(String vehicleLicenseNum) {
        this.vehicleLicenseNum = vehicleLicenseNum;
    }

    public String getVehicleLicenseImg1() {
        return vehicleLicenseImg1;
    }

    public void setVehicleLicenseImg1(String vehicleLicenseImg1) {
        this.vehicleLicenseImg1 = vehicleLicenseImg1;
    }

    public String getVehicleLicenseImg2() {
        return vehicleLicenseImg2;
    }

    public void setVehicleLicenseImg2(String vehicleLicenseImg2) {
        this.vehicleLicenseImg2 = vehicleLicenseImg2;
    }

    public String getVehicleType() {
        return TextUtils.isEmpty(vehicleType) ? "" : vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleLength() {
        return TextUtils.isEmpty(vehicleLength) ? "" : vehicleLength;
    }

    public void setVehicleLength(String vehicleLength) {
        this.vehicleLength = vehicleLength;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNameErrorMsg() {
        return nameErrorMsg;
    }

    public void setNameErrorMsg(String nameErrorMsg) {
        this.nameErrorMsg = nameErrorMsg;
    }

    public String getVehicleTypeErrorMsg() {
        // Same null-or-empty to "" rule as the other normalising getters; the field itself keeps
        // its original value.
        return TextUtils.isEmpty(vehicleTypeErrorMsg) ? "" : vehicleTypeErrorMsg;
    }

    public void setVehicleTypeErrorMsg(String vehicleTypeErrorMsg) {
        this.vehicleTypeErrorMsg = vehicleTypeErrorMsg;
    }

    public String getVehicleLicenseImg3() {
        return vehicleLicenseImg3;
    }

    public void setVehicleLicenseImg3(String vehicleLicenseImg3) {
        this.vehicleLicenseImg3 = vehicleLicenseImg3;
    }

    public String getVehicleLicenseImg3ErrorMsg() {
        return vehicleLicenseImg3ErrorMsg;
    }

    public void setVehicleLicenseImg3ErrorMsg(String vehicleLicenseImg3ErrorMsg) {
        this.vehicleLicenseImg3ErrorMsg = vehicleLicenseImg3ErrorMsg;
    }

    public String getMaxWeight() {
        return TextUtils.isEmpty(maxWeight) ? "" : maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getTrailerVehicleLicenseImg1ErrorMsg() {
        return trailerVehicleLicenseImg1ErrorMsg;
    }

    public void setTrailerVehicleLicenseImg1ErrorMsg(String trailerVehicleLicenseImg1ErrorMsg) {
        this.trailerVehicleLicenseImg1ErrorMsg = trailerVehicleLicenseImg1ErrorMsg;
    }

    public String getTrailerVehicleLicenseImg1() {
        return trailerVehicleLicenseImg1;
    }

    public void setTrailerVehicleLicenseImg1(String trailerVehicleLicenseImg1) {
        this.trailerVehicleLicenseImg1 = trailerVehicleLicenseImg1;
    }
}
