/*
 * Holds five string fields for one package entry and itself extends BaseLgEntity, and every getter
 * except getFreight returns its field exactly as stored.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;
import com.torsanix.model.basic_entity.BaseLgEntity;

public class PackageDetailResultBean extends BaseLgEntity {

    private String receiveDistance;
    private String receiveAdd;
    private String receiveDigest;
    private String globalOrderNum;
    private String freight;

    public String getReceiveDigest() {
        return receiveDigest;
    }

    public void setReceiveDigest(String receiveDigest) {
        this.receiveDigest = receiveDigest;
    }

    public String getReceiveDistance() {
        return receiveDistance;
    }

    public void setReceiveDistance(String receiveDistance) {
        this.receiveDistance = receiveDistance;
    }

    public String getReceiveAdd() {
        return receiveAdd;
    }

    public void setReceiveAdd(String receiveAdd) {
        this.receiveAdd = receiveAdd;
    }

    /**
     * Freight is the only value routed through StringsUtils.getStr on read, while setFreight keeps
     * the raw string, so this getter returns whatever getStr makes of the stored value, null
     * included.
     */
    public String getFreight() {
        return StringsUtils.getStr(freight);
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }
}
