/*
 * Extends BaseLgEntity with one OrderReceiveStatusResultBean under result, and getResult yields
 * null until setResult has been called.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class OrderReceiveStatusBean extends BaseLgEntity {

    private OrderReceiveStatusResultBean result;

    public OrderReceiveStatusResultBean getResult() {
        return result;
    }

    public void setResult(OrderReceiveStatusResultBean result) {
        this.result = result;
    }
}
