/*
 * Pairs a truck id with an integer status and also extends BaseLgEntity; because truckStatus is a
 * primitive int, an unset status reads as 0.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class TruckStatusResultBean extends BaseLgEntity {

    private String truckId;
    private int truckStatus;

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public int getTruckStatus() {
        return truckStatus;
    }

    public void setTruckStatus(int truckStatus) {
        this.truckStatus = truckStatus;
    }
}
