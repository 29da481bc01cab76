/*
 * Adds a paged result of MyTruckResultBean items to the fields inherited from BaseLgEntity; the
 * setter stores it and the getter returns it unchanged.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * 车辆列表
 */

public class CarListBean extends BaseLgEntity{

    private PageResultBean<MyTruckResultBean> result;

    public PageResultBean<MyTruckResultBean> getResult() {
        return result;
    }

    public void setResult(PageResultBean<MyTruckResultBean> result) {
        this.result = result;
    }
}
