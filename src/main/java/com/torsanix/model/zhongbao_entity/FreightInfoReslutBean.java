/*
 * Holds two settlement amounts as Strings. Both setters store their argument unchanged and
 * unchecked, and both getters pass the field through StringsUtils.getStr.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.StringsUtils;

public class FreightInfoReslutBean {


    /**
     * 可结算金额
     */
    private String canToSettlePrice;
    /**
     * 已结算金额
     */
    private String settledPrice;

    public String getCanToSettlePrice() {
        return StringsUtils.getStr(canToSettlePrice);
    }

    public void setCanToSettlePrice(String canToSettlePrice) {
        this.canToSettlePrice = canToSettlePrice;
    }

    /**
     * Unlike AccountInfoResultBean.getSettledPrice, this getter passes the field through
     * StringsUtils.getStr.
     */
    public String getSettledPrice() {
        return StringsUtils.getStr(settledPrice);
    }

    public void setSettledPrice(String settledPrice) {
        this.settledPrice = settledPrice;
    }

}
