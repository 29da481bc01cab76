/*
 * Holds one paragraphList entry: an int paragraph, an amount string, an int payment mode, an int
 * pay status and a plan pay time string.
 */
package com.bj.zhidian.wuliu.bean;

import com.bj.zhidian.wuliu.util.AppTools;

public class FenDuanResultListBean {

    private int paragraph;
    private String amount;
    private int paymentMode;
    private String planPayTime;
    private int payStatus;

    public int getParagraph() {
        return paragraph;
    }

    public void setParagraph(int paragraph) {
        this.paragraph = paragraph;
    }

    public String getAmount() {
        // Only amount passes through AppTools.isEmptyStr. planPayTime is returned raw and may be
        // null, and the int fields default to 0 when unset.
        return AppTools.isEmptyStr(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getPlanPayTime() {
        return planPayTime;
    }

    public void setPlanPayTime(String planPayTime) {
        this.planPayTime = planPayTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
