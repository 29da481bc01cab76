/*
 * Generic holder that pairs batchNum and recommendWeight strings with an orderList of
 * caller-chosen type T.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * Description : 获取运单列表 bean
 */
public class WaybillBean<T> implements Serializable {

    public String getRecommendWeight() {
        return recommendWeight;
    }

    public void setRecommendWeight(String recommendWeight) {
        this.recommendWeight = recommendWeight;
    }

    private String recommendWeight;

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    private String batchNum;


    /**
     * T is unbounded, so Java serialization succeeds only when the held orderList is itself
     * Serializable or null.
     */
    private T orderList;

    public T getOrderList() {
        return orderList;
    }

    public void setOrderList(T orderList) {
        this.orderList = orderList;
    }
}
