/*
 * Holds an account's settlement amounts as Strings, with setters that store each argument
 * unchanged and unchecked. Every getter except getSettledPrice passes its field through
 * StringsUtils.getStr. getSettledPrice returns the stored field directly.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;

public class AccountInfoResultBean {

    /**
     * 账户已结算金额
     */
    private String settledPrice;

    /**
     * Unlike the other getters in this class, this one skips StringsUtils.getStr, so a field that
     * was never set reads back as null.
     */
    public String getSettledPrice() {
        return settledPrice;
    }

    public void setSettledPrice(String settledPrice) {
        this.settledPrice = settledPrice;
    }

    /**
     * 可结算订单金额
     */
    private String canToSettlePrice2;

    /**
     * 结算中的订单金额
     */
    private String canToSettlePrice1;

    /**
     * 未结算订单金额
     */
    private String waitingSettledPrice;

    /**
     * 可结算订单金额
     */
    private String canToSettlePrice;

    /**
     * canToSettlePrice2 and canToSettlePrice carry the same description but are separate fields,
     * each with its own getter and setter, and nothing here combines or compares them.
     */
    public String getCanToSettlePrice2() {
        return StringsUtils.getStr(canToSettlePrice2);
    }

    public String getCanToSettlePrice1() {
        return StringsUtils.getStr(canToSettlePrice1);
    }

    public String getWaitingSettledPrice() {
        return StringsUtils.getStr(waitingSettledPrice);
    }

    public void setWaitingSettledPrice(String waitingSettledPrice) {
        this.waitingSettledPrice = waitingSettledPrice;
    }

    public String getCanToSettlePrice() {
        return StringsUtils.getStr(canToSettlePrice);
    }

    public void setCanToSettlePrice(String canToSettlePrice) {
        this.canToSettlePrice = canToSettlePrice;
    }

    public void setCanToSettlePrice2(String canToSettlePrice2) {
        this.canToSettlePrice2 = canToSettlePrice2;
    }

    public void setCanToSettlePrice1(String canToSettlePrice1) {
        this.canToSettlePrice1 = canToSettlePrice1;
    }
}
