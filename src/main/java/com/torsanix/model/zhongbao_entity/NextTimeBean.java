/*
 * Extends BaseLgEntity with one NextTimeResultBean under result, which is stored and returned by
 * reference without any checks.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class NextTimeBean extends BaseLgEntity {

    private NextTimeResultBean result;

    public NextTimeResultBean getResult() {
        return result;
    }

    public void setResult(NextTimeResultBean result) {
        this.result = result;
    }
}
