/*
 * Extends BaseLgEntity with one ShortDriverListResultTMSBean under result, stored and returned by
 * reference and null until setResult runs.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class ShortDriverListTMSBean extends BaseLgEntity {

    private ShortDriverListResultTMSBean result;



    public ShortDriverListResultTMSBean getResult() {
        return result;
    }

    public void setResult(ShortDriverListResultTMSBean result) {
        this.result = result;
    }

}
