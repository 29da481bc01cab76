/*
 * Describes one driver for a management list: id, phone, name, truck number, agent name and an
 * integer auth type. The name, phone and agent-name getters return "" in place of null or empty
 * text. id and truckNo are returned raw.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DriverManagerResultBean implements Serializable {
    private String id;
    private String userPhone;
    private String userName;
    private String truckNo;
    private String agentName;

    /**
     * Gson fills this field from the JSON key agentTypeId; if the key is absent, the field keeps
     * the int default 0.
     */
    @SerializedName("agentTypeId")
    private int authtype;

    public int getAuthtype() {
        return authtype;
    }

    public void setAuthtype(int authtype) {
        this.authtype = authtype;
    }

    public String getAgentName() {
        return TextUtils.isEmpty(agentName) ? "" : agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserPhone() {
        return TextUtils.isEmpty(userPhone) ? "" : userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
