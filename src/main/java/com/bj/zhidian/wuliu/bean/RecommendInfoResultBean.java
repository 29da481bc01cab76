/*
 * The payload of RecommendInfoBean: a numeric type plus a list of recommended drivers and a list
 * of recommended orders.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class RecommendInfoResultBean {

    /**
     * type : 1
     * driverList : []
     * orderList : []
     */

    private int type;
    /**
     * Both lists start null. Their setters store the given reference rather than copying it, and
     * the getters hand back that same reference.
     */
    private List<RecommendDriverListBean> driverList;
    private List<RecommendOrderListBean> orderList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RecommendDriverListBean> getDriverList() {
        return driverList;
    }

    public void setDriverList(List<RecommendDriverListBean> driverList) {
        this.driverList = driverList;
    }

    public List<RecommendOrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<RecommendOrderListBean> orderList) {
        this.orderList = orderList;
    }

}
