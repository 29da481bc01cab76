/*
 * Mutable pair of strings shared by several pickers; Serializable so a list of them can travel in
 * a Bundle.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * One entry of a single-wheel picker (license class, exception type, garage ...): an id and the
 * name shown. Travels in a Bundle inside LicenseListBean.
 */
public class LicenseResultListBean implements Serializable {
    /**
     * A string even where the ids look numeric, so compare it with equals.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
