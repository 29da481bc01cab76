/*
 * Adds one DriverInfoResultBean result, stored and returned unchanged, to the fields inherited
 * from BaseLgEntity.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class DriverInfoBean extends BaseLgEntity {

    private DriverInfoResultBean result;

    public DriverInfoResultBean getResult() {
        return result;
    }

    public void setResult(DriverInfoResultBean result) {
        this.result = result;
    }
}
