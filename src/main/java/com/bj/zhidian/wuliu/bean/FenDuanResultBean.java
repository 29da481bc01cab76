/*
 * Holds a final price, a global order number, the integers currentPay and paymentCount, and a
 * paragraphList of FenDuanResultListBean entries.
 */
package com.bj.zhidian.wuliu.bean;

import com.bj.zhidian.wuliu.util.AppTools;

import java.util.List;

public class FenDuanResultBean {

    private String finalPrice;
    private String globalOrderNum;
    private int currentPay;
    private int paymentCount;
    private List<FenDuanResultListBean> paragraphList;

    public int getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(int paymentCount) {
        this.paymentCount = paymentCount;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getFinalPrice() {
        // Only finalPrice goes through AppTools.isEmptyStr; the other getters return their fields
        // as stored.
        return AppTools.isEmptyStr(finalPrice);
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public int getCurrentPay() {
        return currentPay;
    }

    public void setCurrentPay(int currentPay) {
        this.currentPay = currentPay;
    }

    public List<FenDuanResultListBean> getParagraphList() {
        // Returned by reference, and null when the JSON had no list. Nothing here ties the list's
        // size to paymentCount.
        return paragraphList;
    }

    public void setParagraphList(List<FenDuanResultListBean> paragraphList) {
        this.paragraphList = paragraphList;
    }

}
