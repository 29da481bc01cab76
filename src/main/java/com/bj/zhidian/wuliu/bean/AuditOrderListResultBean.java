/*
 * Holds one order-list entry: order number, freight, time, module type, a paid flag and a text
 * flag. Only the text-flag getter formats its value.
 */
package com.bj.zhidian.wuliu.bean;

import android.text.TextUtils;

/**
 * 未出账单列表result实体类
 */

public class AuditOrderListResultBean {
    private String mainOrderNum;
    private String freight;
    private String meetOrderTime;
    private String moduleType;
    private boolean payed;
    private String flag;

    public String getFlag() {
        // Wraps a non-empty flag in parentheses, so "A" gives "(A)"; null or empty gives "".
        return TextUtils.isEmpty(flag) ? "" : "(" + flag + ")";
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Despite the names, this getter and setFlag(boolean) read and write payed, not flag.
     */
    public boolean isFlag() {
        return payed;
    }

    public void setFlag(boolean payed) {
        this.payed = payed;
    }


    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getMeetOrderTime() {
        return meetOrderTime;
    }

    public void setMeetOrderTime(String meetOrderTime) {
        this.meetOrderTime = meetOrderTime;
    }
}
