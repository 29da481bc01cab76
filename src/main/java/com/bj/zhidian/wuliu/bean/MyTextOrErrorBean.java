/*
 * Pairs a text value with an optional error message for that value. The one-argument constructor
 * leaves valueErrmsg null, and both fields stay mutable through setters.
 */
package com.bj.zhidian.wuliu.bean;

public class MyTextOrErrorBean {
    private String value;
    private String valueErrmsg;

    public MyTextOrErrorBean(String value) {
        this.value = value;
    }

    public MyTextOrErrorBean(String value, String valueErrmsg) {
        this.value = value;
        this.valueErrmsg = valueErrmsg;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueErrmsg() {
        return valueErrmsg;
    }

    public void setValueErrmsg(String valueErrmsg) {
        this.valueErrmsg = valueErrmsg;
    }
}
