/*
 * Mutable holder combining the agent's header fields with one page of shipper rows. Every field is
 * set through a plain setter. state is compared as text.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

/**
 * The agent header of the follow-agent page plus one page of its shippers in shipperObj.
 * state "1" means the agent is followed.
 */
public class FollowAgentResultBean {
    private String name;
    private String userPhone;
    private String address;
    /**
     * province, city and area are kept apart from address, so a full location has to be joined by
     * the caller.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Only the exact string "1" means followed.
     */
    private String state;  // 1已关注
    /**
     * One page only; each further page replaces or is appended by the caller, and the field is
     * null until set.
     */
    private List<FollowAgentResultListBean> shipperObj;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<FollowAgentResultListBean> getShipperObj() {
        return shipperObj;
    }

    public void setShipperObj(List<FollowAgentResultListBean> shipperObj) {
        this.shipperObj = shipperObj;
    }
}
