/*
 * Mutable pair of strings with getters and setters; Serializable so it can sit in a Bundle.
 */
package com.bj.zhidian.wuliu.bean;

import java.io.Serializable;

/**
 * One plate type of the dictionary: itemName is shown in the picker, itemCode is sent as
 * licensePlateType. Travels in a Bundle inside CarTypeListBean.
 */
public class CarTypeResultListBean implements Serializable {
    /**
     * Text for display only; the code in itemCode is what gets sent.
     */
    private String itemName;
    private String itemCode;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
}
