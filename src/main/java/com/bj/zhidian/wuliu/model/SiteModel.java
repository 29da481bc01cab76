/*
 * A row model for one stop in the pickup and delivery list; the order number and photo list are
 * read through getters, while the display texts are public fields.
 */
package com.bj.zhidian.wuliu.model;

import java.util.List;

/**
 * One stop of the pickup/delivery list: tag is "取" or "送" (plus an index when there are several
 * orders), title the short place name, address the full address, and imageUrl the photos shown
 * under the row (may be null).
 */
public class SiteModel {
    /**
     * The global order number the stop belongs to; it has no setter, so it is fixed at
     * construction.
     */
    private String globalOrderNum;
    public String tag;
    public String title;
    public String address;
    private List<String> imageUrl;

    public SiteModel(String globalOrderNum, String tag, String title, String address, List<String> imageUrl) {
        this.globalOrderNum = globalOrderNum;
        this.tag = tag;
        this.title = title;
        this.address = address;
        this.imageUrl = imageUrl;
    }

    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }
}
