/*
 * Plain getter and setter holder; both fields start as null, so a reply that was never filled has
 * no result code at all.
 */
package com.torsanix.model.basic_entity;

/**
 * Reply of the older API: result is the code as text ("000" means success) and desc the message.
 */
public class BaseEntity {

    private String result;
    private String desc;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
