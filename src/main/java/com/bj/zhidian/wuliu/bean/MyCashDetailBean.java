/*
 * Holds a map of form keys to the values entered for one record.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.Map;

/**
 * Detail of one reserve-cash record; useDetail maps each form key to its value.
 */
public class MyCashDetailBean {
    /**
     * get returns null for a key that has no value, and the map itself is null until set.
     */
    private Map<String, String> useDetail;

    public Map<String, String> getUseDetail() {
        return useDetail;
    }

    public void setUseDetail(Map<String, String> useDetail) {
        this.useDetail = useDetail;
    }
}
