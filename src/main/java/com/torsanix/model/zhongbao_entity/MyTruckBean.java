/*
 * Holds a single MyTruckResultBean in result alongside what BaseLgEntity carries, and hands back
 * the same reference with no checks.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class MyTruckBean extends BaseLgEntity {

    private MyTruckResultBean result;

    public MyTruckResultBean getResult() {
        return result;
    }

    public void setResult(MyTruckResultBean result) {
        this.result = result;
    }
}
