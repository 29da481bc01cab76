/*
 * Extends BaseLgEntity with one ShortDriverListResultBean under result, and getResult returns null
 * until setResult has stored a value.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class ShortDriverListBean extends BaseLgEntity {

    private ShortDriverListResultBean result;



    public ShortDriverListResultBean getResult() {
        return result;
    }

    public void setResult(ShortDriverListResultBean result) {
        this.result = result;
    }

}
