/*
 * Immutable once built: the three values are set only in the constructor, and there are no
 * setters.
 */
package com.bj.zhidian.wuliu.bean;

/**
 * Result of checking one form row: whether it passed, the value to send and the key it is sent
 * under.
 */
public class CheckedBean {
    /**
     * When this is false, value and key are still kept, so the caller decides what to do with a
     * failed row.
     */
    private boolean checkStatus;
    private String value;
    private String key;

    public CheckedBean(boolean checkStatus, String value, String key) {
        this.checkStatus = checkStatus;
        this.value = value;
        this.key = key;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
