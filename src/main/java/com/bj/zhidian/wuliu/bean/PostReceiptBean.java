/*
 * Mutable holder of the upload body, with plain getters and setters for its three fields.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

/**
 * Body of the receipt upload: the order, its module type and the full list of receipt image urls.
 */
public class PostReceiptBean {
    /**
     * A string, so a numeric module code is sent as text.
     */
    private String moduleType;
    private String mainOrderNum;
    /**
     * null until set.
     */
    private List<String> img;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getMainOrderNum() {
        return mainOrderNum;
    }

    public void setMainOrderNum(String mainOrderNum) {
        this.mainOrderNum = mainOrderNum;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }
}
