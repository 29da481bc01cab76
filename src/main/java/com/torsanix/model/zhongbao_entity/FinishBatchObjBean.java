/*
 * Adds origin and destination location fields on top of FinishBatchObjTMSBean, whose fields it
 * inherits unchanged. Instances of it fill the list held by ShortDriverListResultBean.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * A completed same-city batch: the TMS batch fields plus the module type and the province, city
 * and area of both ends.
 */
public class FinishBatchObjBean extends FinishBatchObjTMSBean {

    /**
     * moduleType and the location fields have getters only, and all are null until filled;
     * moduleType is plain text that nothing here checks.
     */
    private String moduleType;
    private String sendProvince;//始发省
    private String sendCity;//始发市
    private String sendArea;//始发区
    private String receiveProvince;//目的省
    private String receiveCity;//目的市
    private String receiveArea;//目的区

    public String getModuleType() {
        return moduleType;
    }

    public String getSendProvince() {
        return sendProvince;
    }

    public String getSendCity() {
        return sendCity;
    }

    public String getSendArea() {
        return sendArea;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }
}
