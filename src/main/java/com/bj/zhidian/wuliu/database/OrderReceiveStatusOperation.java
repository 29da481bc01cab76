/*
 * Wraps a cached OrderReceiveStatusResultBean to read and write two ints, the receive status and
 * the receive type. Reads fall back to 1 when nothing is cached. Each write fetches the cached
 * bean, changes one field, serialises the bean to JSON with GsonUtils and stores it back with
 * setCacheWithoutKey. Writes do nothing when no bean is cached, so one must have been stored
 * first.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.OrderReceiveStatusResultBean;

/**
 *      获取揽件信息
 */

public class OrderReceiveStatusOperation extends BasePrefDao<OrderReceiveStatusResultBean> {
    private static final String CACHE_NAME = "OrderReceiveStatusOperation";

    public OrderReceiveStatusOperation() {
        super(CACHE_NAME, 1, OrderReceiveStatusResultBean.class);
    }


    /**
     * 获取当前的接单状态
     * @return
     */
    public int getOrderReceiveStatus(){
        // getFromCacheWithoutKey is called twice, once for the null check and once for the value.
        if(null != getFromCacheWithoutKey()){
            return getFromCacheWithoutKey().getOrderReceiveStatus();
        }else{
            // Fallback when nothing is cached, so a fresh install reports status 1.
            return 1;
        }
    }


    /**
     * 设置当前的接单状态
     * @param status
     */
    public void setOrderReceiveStatus(int status){
        // Skipped silently when no bean is cached, e.g. setOrderReceiveStatus(2) before any save
        // leaves getOrderReceiveStatus returning 1.
        if(null != getFromCacheWithoutKey()){
            OrderReceiveStatusResultBean orderReceiveStatusResultBean = getFromCacheWithoutKey();
            orderReceiveStatusResultBean.setOrderReceiveStatus(status);
            // The whole bean is written back as JSON, so its other fields are kept as they were
            // read.
            String s = GsonUtils.parseToString(orderReceiveStatusResultBean);
            setCacheWithoutKey(s);
        }
    }


    /**
     * 获取当前的接单类型
     * @return
     */
    public int getOrderReceiveType(){
        if(null != getFromCacheWithoutKey()){
            return getFromCacheWithoutKey().getOrderReceiveType();
        }else{
            // Same fallback of 1 as the status getter.
            return 1;
        }
    }


    /**
     * 设置当前的接单类型
     * @param type
     */
    public void setOrderReceiveType(int type){
        if(null != getFromCacheWithoutKey()){
            OrderReceiveStatusResultBean orderReceiveStatusResultBean = getFromCacheWithoutKey();
            orderReceiveStatusResultBean.setOrderReceiveType(type);
            String s = GsonUtils.parseToString(orderReceiveStatusResultBean);
            setCacheWithoutKey(s);
        }
    }
}
