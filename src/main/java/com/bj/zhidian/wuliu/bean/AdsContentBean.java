/*
 * Holds one advertisement as two strings, an image URL and a link URL. Its getters and setters
 * neither check nor transform the values.
 */
package com.bj.zhidian.wuliu.bean;

public class AdsContentBean {
    private String advertisementImgUrl;
    private String advertisementLinkUrl;

    public String getAdvertisementImgUrl() {
        return advertisementImgUrl;
    }

    public void setAdvertisementImgUrl(String advertisementImgUrl) {
        this.advertisementImgUrl = advertisementImgUrl;
    }

    public String getAdvertisementLinkUrl() {
        return advertisementLinkUrl;
    }

    public void setAdvertisementLinkUrl(String advertisementLinkUrl) {
        this.advertisementLinkUrl = advertisementLinkUrl;
    }
}
