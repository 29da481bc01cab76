/*
 * Mutable holder of four strings for one shipper row, with plain getters and setters.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One shipper under a followed agent, with the number of its waybills (a string, shown as is).
 */
public class FollowAgentResultListBean {
    private String name;
    private String userPhone;
    private String address;
    /**
     * A string and not a number, so it needs parsing before any counting or sorting.
     */
    private String orderCount;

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

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
