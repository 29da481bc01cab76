/*
 * Extends BaseLgEntity with one PurseInfoResultBean under result, and getResult yields null until
 * setResult stores one.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class PurseInfoBean extends BaseLgEntity {

    private PurseInfoResultBean result;

    public PurseInfoResultBean getResult() {
        return result;
    }

    public void setResult(PurseInfoResultBean result) {
        this.result = result;
    }
}
