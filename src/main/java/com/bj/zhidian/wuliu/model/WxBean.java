/*
 * Response wrapper on BaseLgEntity that holds a single WxResultBean as its result.
 */
package com.bj.zhidian.wuliu.model;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class WxBean extends BaseLgEntity {

    private WxResultBean result;

    public WxResultBean getResult() {
        return result;
    }

    public void setResult(WxResultBean result) {
        this.result = result;
    }
}
