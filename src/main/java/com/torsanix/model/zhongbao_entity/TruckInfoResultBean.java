/*
 * Holds a truck's record together with its driver's details and the error message shown for each
 * field, on top of the driver fields inherited from DriverInfoResultBean. Getters fall into two
 * kinds: many turn a missing value into "" (via TextUtils.isEmpty or StringsUtils.getEmptyStr),
 * while the rest return the raw field and can return null. The driver name, driver license number
 * and driver name error getters fall back to inherited values and write the result back into their
 * own field, so the first read fixes what later reads return. Tonnage is also available multiplied
 * by 1000 through getVehicleTonnage1.
 */
package com.torsanix.model.zhongbao_entity;

import android.text.TextUtils;

import com.torsanix.model.StringsUtils;

import java.math.BigDecimal;

/**
 * Extends DriverInfoResultBean so the driver getters below can fall back to its getName,
 * getOwnerName, getIdCard and getNameErrorMsg when the truck-level field is empty.
 */
public class TruckInfoResultBean extends DriverInfoResultBean {
    private String vehicleNo;
    private String vehicleMechanism;
    private String businesslicenseMechanism;
    private String qualificationsNo;
    private String qualificationsMechanism;
    private String driverMechanism;
    private String licenseLevel;
    private String licenseLevelErrorMsg;
    private String licensePlateNameErrorMsg;
    private String licensePlateName;
    private String semitrailerNo;
    private String semitrailerNoErrorMsg;
    private String vehicleTonnageErrorMsg;
    private String vehicleTonnage;
    private String licensePlateTypeErrorMsg;
    private String licensePlateType;

    private String ideaOrlicense;
    private String truckId;
    private String ownerPhone;
    private String vehicleLicenseNo;
    private String vehicleTypeId;
    private String vehicleTypeName;
    private String businesslicenseNo;
    private String businesslicenseDate;
    private String businesslicenseImg;
    /**
     * A primitive int, so a status that was never set reads as 0 rather than null; driverStatus
     * below behaves the same way.
     */
    private int truckStatus;

    private String driverNameErrorMsg;
    private String ownerNameErrorMsg;
    private String driverLicenseNoErrorMsg;
    private String businesslicenseDateErrorMsg;
    private String businesslicenseImgErrorMsg;

    private String driverId;
    private String driverName;
    private String driverPhone;
    private String driverLicenseNo;
    private int driverStatus;

    public String getVehicleNo() {
        return StringsUtils.getEmptyStr(vehicleNo);
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehicleMechanism() {
        return StringsUtils.getEmptyStr(vehicleMechanism);
    }

    public void setVehicleMechanism(String vehicleMechanism) {
        this.vehicleMechanism = vehicleMechanism;
    }

    public String getBusinesslicenseMechanism() {
        return StringsUtils.getEmptyStr(businesslicenseMechanism);
    }

    public void setBusinesslicenseMechanism(String businesslicenseMechanism) {
        this.businesslicenseMechanism = businesslicenseMechanism;
    }

    public String getQualificationsNo() {
        return StringsUtils.getEmptyStr(qualificationsNo);
    }

    public void setQualificationsNo(String qualificationsNo) {
        this.qualificationsNo = qualificationsNo;
    }

    public String getQualificationsMechanism() {
        return StringsUtils.getEmptyStr(qualificationsMechanism);
    }

    public void setQualificationsMechanism(String qualificationsMechanism) {
        this.qualificationsMechanism = qualificationsMechanism;
    }

    public String getDriverMechanism() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either becomes "",
        // the pattern repeated by the other getters that use it.
        return TextUtils.isEmpty(driverMechanism)?"":driverMechanism;
    }

    public void setDriverMechanism(String driverMechanism) {
        this.driverMechanism = driverMechanism;
    }

    public String getLicenseLevel() {
        return TextUtils.isEmpty(licenseLevel)?"":licenseLevel;
    }

    public void setLicenseLevel(String licenseLevel) {
        this.licenseLevel = licenseLevel;
    }

    public String getLicenseLevelErrorMsg() {
        // Returned unchanged, so this may be null, unlike getLicenseLevel, which never returns
        // null.
        return licenseLevelErrorMsg;
    }

    public void setLicenseLevelErrorMsg(String licenseLevelErrorMsg) {
        this.licenseLevelErrorMsg = licenseLevelErrorMsg;
    }

    public String getLicensePlateNameErrorMsg() {
        // Falls back to the plate-type message when the plate-name message is null or empty, so
        // one display slot shows whichever is set; if both are empty the type message is returned
        // as it is, possibly null.
        return TextUtils.isEmpty(licensePlateNameErrorMsg)?licensePlateTypeErrorMsg:licensePlateNameErrorMsg;
    }

    public void setLicensePlateNameErrorMsg(String licensePlateNameErrorMsg) {
        this.licensePlateNameErrorMsg = licensePlateNameErrorMsg;
    }

    public String getLicensePlateName() {
        return TextUtils.isEmpty(licensePlateName)?"":licensePlateName;
    }

    public void setLicensePlateName(String licensePlateName) {
        this.licensePlateName = licensePlateName;
    }

    public String getSemitrailerNo() {
        return TextUtils.isEmpty(semitrailerNo)?"":semitrailerNo;
    }

    public void setSemitrailerNo(String semitrailerNo) {
        this.semitrailerNo = semitrailerNo;
    }

    public String getSemitrailerNoErrorMsg() {
        return TextUtils.isEmpty(semitrailerNoErrorMsg)?"":semitrailerNoErrorMsg;
    }

    public void setSemitrailerNoErrorMsg(String semitrailerNoErrorMsg) {
        this.semitrailerNoErrorMsg = semitrailerNoErrorMsg;
    }

    public String getLicensePlateTypeErrorMsg() {
        return licensePlateTypeErrorMsg;
    }

    public void setLicensePlateTypeErrorMsg(String licensePlateTypeErrorMsg) {
        this.licensePlateTypeErrorMsg = licensePlateTypeErrorMsg;
    }

    public String getVehicleTonnageErrorMsg() {
        return vehicleTonnageErrorMsg;
    }

    public void setVehicleTonnageErrorMsg(String vehicleTonnageErrorMsg) {
        this.vehicleTonnageErrorMsg = vehicleTonnageErrorMsg;
    }

    public String getVehicleTonnage() {
        // getVehicleTonnage1 parses the raw field directly rather than going through this getter.
        return TextUtils.isEmpty(vehicleTonnage)?"":vehicleTonnage;
    }

    /**
     * Converts the tonnage to kg; returns "" if it cannot be parsed.
     */
    public String getVehicleTonnage1(){
        // BigDecimal keeps the input's scale, so "2.5" gives "2500.0" and "3" gives "3000"; a null
        // field raises NullPointerException and text such as "" or "abc" raises
        // NumberFormatException, and both are caught below.
        try {
            return String.valueOf(new BigDecimal(vehicleTonnage).multiply(new BigDecimal("1000")));
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is only printed, and the caller sees the same empty string that
            // getVehicleTonnage returns for a missing tonnage.
            return "";
        }
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    public String getLicensePlateType() {
        return TextUtils.isEmpty(licensePlateType)?"":licensePlateType;
    }

    public void setLicensePlateType(String licensePlateType) {
        this.licensePlateType = licensePlateType;
    }

    public String getIdeaOrlicense() {
        return ideaOrlicense;
    }

    public void setIdeaOrlicense(String ideaOrlicense) {
        this.ideaOrlicense = ideaOrlicense;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getVehicleLicenseNo() {
        return TextUtils.isEmpty(vehicleLicenseNo)?"":vehicleLicenseNo;
    }

    public void setVehicleLicenseNo(String vehicleLicenseNo) {
        this.vehicleLicenseNo = vehicleLicenseNo;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getBusinesslicenseNo() {
        return TextUtils.isEmpty(businesslicenseNo)?"":businesslicenseNo;
    }

    public void setBusinesslicenseNo(String businesslicenseNo) {
        this.businesslicenseNo = businesslicenseNo;
    }

    public String getBusinesslicenseDate() {
        return TextUtils.isEmpty(businesslicenseDate)?"":businesslicenseDate;
    }

    public void setBusinesslicenseDate(String businesslicenseDate) {
        this.businesslicenseDate = businesslicenseDate;
    }

    public String getBusinesslicenseImg() {
        // Returned unchanged and may be null, unlike businesslicenseNo and businesslicenseDate,
        // whose getters return "".
        return businesslicenseImg;
    }

    public void setBusinesslicenseImg(String businesslicenseImg) {
        this.businesslicenseImg = businesslicenseImg;
    }

    public int getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(int truckStatus) {
        this.truckStatus = truckStatus;
    }

    public String getDriverNameErrorMsg() {
        // The inherited name error message is copied into this field on the first read, so later
        // reads return that copy even if the parent's value changes; setting the field to null or
        // "" re-enables the fallback.
        if (TextUtils.isEmpty(driverNameErrorMsg)){
            driverNameErrorMsg = getNameErrorMsg();
        }
        return driverNameErrorMsg;
    }

    public void setDriverNameErrorMsg(String driverNameErrorMsg) {
        this.driverNameErrorMsg = driverNameErrorMsg;
    }

    public String getOwnerNameErrorMsg() {
        return ownerNameErrorMsg;
    }

    public void setOwnerNameErrorMsg(String ownerNameErrorMsg) {
        this.ownerNameErrorMsg = ownerNameErrorMsg;
    }

    public String getDriverLicenseNoErrorMsg() {
        return driverLicenseNoErrorMsg;
    }

    public void setDriverLicenseNoErrorMsg(String driverLicenseNoErrorMsg) {
        this.driverLicenseNoErrorMsg = driverLicenseNoErrorMsg;
    }

    public String getBusinesslicenseDateErrorMsg() {
        return businesslicenseDateErrorMsg;
    }

    public void setBusinesslicenseDateErrorMsg(String businesslicenseDateErrorMsg) {
        this.businesslicenseDateErrorMsg = businesslicenseDateErrorMsg;
    }

    public String getBusinesslicenseImgErrorMsg() {
        return businesslicenseImgErrorMsg;
    }

    public void setBusinesslicenseImgErrorMsg(String businesslicenseImgErrorMsg) {
        this.businesslicenseImgErrorMsg = businesslicenseImgErrorMsg;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        // Tries the inherited name first and then the inherited owner name, storing the result in
        // driverName, so this getter changes state. For example, if driverName and getName() are
        // both empty but getOwnerName() is not, the owner name is stored and returned on this and
        // every later call.
        if (TextUtils.isEmpty(driverName)){
            driverName = getName();
        }
        if (TextUtils.isEmpty(driverName)){
            driverName = getOwnerName();
        }
        return StringsUtils.getEmptyStr(driverName);
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverLicenseNo() {
        if (TextUtils.isEmpty(driverLicenseNo)){
            // An empty driver license number is replaced by the inherited id card value and
            // stored, following the same write-back pattern as getDriverName.
            driverLicenseNo = getIdCard();
        }
        return StringsUtils.getEmptyStr(driverLicenseNo);
    }

    public void setDriverLicenseNo(String driverLicenseNo) {
        this.driverLicenseNo = driverLicenseNo;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }
}
