/*
 * Holds one settlement list entry as plain fields. Several accessor names differ from the fields
 * they touch, so callers must pair getters and setters by field rather than by name.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;

public class JiesuanListResultBean {

    private int id;
    /**
     * Held as a long; this class does not define its unit. getOrderCreateTime and getCrateTime
     * both return it.
     */
    private long orderCreateTime;
    private String globalOrderNum;
    private int settlementStatus;
    private int exception;
    private int type;

    private String userPrice;

    public long getOrderCreateTime() {
        return orderCreateTime;
    }

    /**
     * Reads settlementStatus, which setSettlementStatus writes.
     */
    public int getZcStatus() {
        return settlementStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same field as getOrderCreateTime.
     */
    public long getCrateTime() {
        return orderCreateTime;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    /**
     * Reads userPrice, which only setDriverPrice writes, through StringsUtils.getStr.
     */
    public String getZcUserPrice() {
        return StringsUtils.getStr(userPrice);
    }

    public int getException() {
        return exception;
    }

    public void setException(int exception) {
        this.exception = exception;
    }

    public void setSettlementStatus(int settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public void setDriverPrice(String userPrice) {
        this.userPrice = userPrice;
    }

    public void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }
}
