/*
 * Holds an array of user auth type strings, stored and returned as given.
 */
package com.bj.zhidian.wuliu.bean;

public class AuthBrightResultBean {
    private String[] userAuthType;

    public String[] getUserAuthType() {
        return userAuthType;
    }

    public void setUserAuthType(String[] userAuthType) {
        this.userAuthType = userAuthType;
    }
}
