/*
 * Extends BaseLgEntity with one TruckInfoResultBean under result, stored and returned by reference
 * with no checks.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class TruckInfoBean extends BaseLgEntity {

    private TruckInfoResultBean result;

    public TruckInfoResultBean getResult() {
        return result;
    }

    public void setResult(TruckInfoResultBean result) {
        this.result = result;
    }


}
