/*
 * Wraps a single TruckStatusResultBean as the result payload of a BaseLgEntity response; the
 * result stays null until set.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class TruckStatusBean extends BaseLgEntity {

    private TruckStatusResultBean result;

    public TruckStatusResultBean getResult() {
        return result;
    }

    public void setResult(TruckStatusResultBean result) {
        this.result = result;
    }
}
