/*
 * Carries five acceptance counts, each a string field with a plain getter and setter. The counts
 * are lingdan, tms truck, zhongBao, short and truck order counts. Nothing is parsed or defaulted,
 * so a missing count stays null.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * 首页打开提货数
 */

public class AuthMeetCountResultBean {

    /**
     * 待提货次数
     */
    private String lingdanAcceptOrderCount;

    /**
     * tms干支线提货次数
     */
    private String truckAcceptTmsOrderCount;

    /**
     * 众包提货次数
     */
    private String zhongBaoAcceptOrderCount;

    /**
     * 干线支线提货次数
     */
    private String shortAcceptOrderCount;

    /**
     * 吞吐量提货次数
     */
    private String truckAcceptOrderCount;


    /**
     * Counts arrive as strings and are returned unchanged. A caller that needs a number must parse
     * it and handle null or non-numeric text itself.
     */
    public String getLingdanAcceptOrderCount() {
        return lingdanAcceptOrderCount;
    }

    public void setLingdanAcceptOrderCount(String lingdanAcceptOrderCount) {
        this.lingdanAcceptOrderCount = lingdanAcceptOrderCount;
    }

    public String getTruckAcceptTmsOrderCount() {
        return truckAcceptTmsOrderCount;
    }

    public void setTruckAcceptTmsOrderCount(String truckAcceptTmsOrderCount) {
        this.truckAcceptTmsOrderCount = truckAcceptTmsOrderCount;
    }

    public String getZhongBaoAcceptOrderCount() {
        return zhongBaoAcceptOrderCount;
    }

    public void setZhongBaoAcceptOrderCount(String zhongBaoAcceptOrderCount) {
        this.zhongBaoAcceptOrderCount = zhongBaoAcceptOrderCount;
    }

    public String getShortAcceptOrderCount() {
        return shortAcceptOrderCount;
    }

    public void setShortAcceptOrderCount(String shortAcceptOrderCount) {
        this.shortAcceptOrderCount = shortAcceptOrderCount;
    }

    /**
     * Kept separate from truckAcceptTmsOrderCount; the two are never combined here.
     */
    public String getTruckAcceptOrderCount() {
        return truckAcceptOrderCount;
    }

    public void setTruckAcceptOrderCount(String truckAcceptOrderCount) {
        this.truckAcceptOrderCount = truckAcceptOrderCount;
    }
}
