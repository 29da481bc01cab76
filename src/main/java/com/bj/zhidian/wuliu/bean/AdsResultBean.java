/*
 * Groups advertisements by placement. personalCenter and openScreen each hold a list of
 * AdsContentBean, while homePage holds a single entry.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class AdsResultBean {
    /**
     * Each list is stored and returned by reference, and stays null if it is never set.
     */
    private List<AdsContentBean> personalCenter;

    private List<AdsContentBean> openScreen;

    private AdsContentBean homePage;

    public List<AdsContentBean> getPersonalCenter() {
        return personalCenter;
    }

    public void setPersonalCenter(List<AdsContentBean> personalCenter) {
        this.personalCenter = personalCenter;
    }

    public List<AdsContentBean> getOpenScreen() {
        return openScreen;
    }

    public void setOpenScreen(List<AdsContentBean> openScreen) {
        this.openScreen = openScreen;
    }

    public AdsContentBean getHomePage() {
        return homePage;
    }

    public void setHomePage(AdsContentBean homePage) {
        this.homePage = homePage;
    }
}
