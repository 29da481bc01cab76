/*
 * Holds two independent boolean flags with plain accessors; both default to false, so a new
 * instance returns false from isFirstUse and isFirstUse1.
 */
package com.torsanix.model.zhongbao_entity;

public class AppInfoBean {

    private boolean isFirstUse;

    public boolean isFirstUse() {
        return isFirstUse;
    }

    public void setFirstUse(boolean firstUse) {
        isFirstUse = firstUse;
    }

    private boolean isFirstUse1;

    public boolean isFirstUse1() {
        return isFirstUse1;
    }

    public void setFirstUse1(boolean firstUse1) {
        isFirstUse1 = firstUse1;
    }
}
