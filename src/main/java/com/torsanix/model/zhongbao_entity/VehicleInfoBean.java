/*
 * Carries a list of VehicleInfoResultBean as the result payload of a BaseLgEntity response; the
 * list is stored as given and is null until set.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class VehicleInfoBean extends BaseLgEntity {
    private List<VehicleInfoResultBean> result;
    public List<VehicleInfoResultBean> getResult() {
        return result;
    }
    public void setResult(List<VehicleInfoResultBean>result) {
        this.result = result;
    }
}
