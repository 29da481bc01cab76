/*
 * Carries a single UpdateResultBean as the result payload of a BaseLgEntity response, null until
 * set.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class UpdateBean extends BaseLgEntity {

    private UpdateResultBean result;

    public UpdateResultBean getResult() {
        return result;
    }

    public void setResult(UpdateResultBean result) {
        this.result = result;
    }
}
