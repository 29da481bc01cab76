/*
 * Single consent flag that starts false, so consent must be set explicitly.
 */
package com.torsanix.model.zhongbao_entity;

/**
 * Privacy consent; JPush and AMap start only once agree is true.
 */
public class PermissionBean {

    private boolean agree;

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }
}
