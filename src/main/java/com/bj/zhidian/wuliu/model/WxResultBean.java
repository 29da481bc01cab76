/*
 * A Gson data holder for one server reply carrying WeChat payment parameters, with a getter and
 * setter per field and no logic of its own.
 */
package com.bj.zhidian.wuliu.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters returned by the server, copied one by one into a PayReq. The package
 * value arrives under the key "package", a Java keyword, so the field is named mPackage.
 */
public class WxResultBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson reads and writes this field under the JSON key "package"; the accessors take their
     * names getmPackage and setmPackage from the field.
     */
    @SerializedName("package")
    private String mPackage;
    private String noncestr;
    /**
     * Kept as a String, exactly as the server sent it, and not parsed into a number.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getmPackage() {
        return mPackage;
    }

    public void setmPackage(String mPackage) {
        this.mPackage = mPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
