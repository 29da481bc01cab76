/*
 * Holds one page of TruckListResultBean items on top of the base entity fields, exposed only
 * through a plain getter and setter.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class TruckListBean extends BaseLgEntity {
    private PageResultBean<TruckListResultBean> result;

    public PageResultBean<TruckListResultBean> getResult() {
        return result;
    }

    public void setResult(PageResultBean<TruckListResultBean> result) {
        this.result = result;
    }
}
