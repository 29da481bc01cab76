/*
 * Plain getter/setter holder for one settlement-account entry. Every field is kept as a String,
 * amounts included, so any arithmetic or sorting needs a parse first.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One line of the settlement account: type INTO (income) or OUT (expense), the amount, the balance
 * after it (surplus) and the order it belongs to.
 */
public class SettledListResultBean {
    private String type;  // INTO收入 OUT支出
    /**
     * Kept as the text received. Whether it is income or expense is read from type, not from this
     * value.
     */
    private String amount;
    /**
     * Balance after this entry, also text.
     */
    private String surplus;
    private String globalOrderNum;
    /**
     * Time stays a string, and no date parsing happens in this class.
     */
    private String createTime;
    private String title;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
