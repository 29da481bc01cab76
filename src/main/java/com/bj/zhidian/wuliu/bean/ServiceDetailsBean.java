/*
 * Mutable holder of four strings for one part line; num and price are text and need parsing before
 * any total is worked out.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * One spare-part line of a maintenance bill.
 */
public class ServiceDetailsBean {
    private String partName;
    private String partNo;
    /**
     * Parse before arithmetic; for example, num "2" and price "35.5" make a line total of 2 × 35.5
     * = 71.0.
     */
    private String num;
    private String price;

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
