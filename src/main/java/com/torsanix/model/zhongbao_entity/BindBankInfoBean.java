/*
 * Adds one BindBankInfoReslutBean result, stored and returned unchanged, to the fields inherited
 * from BaseLgEntity.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class BindBankInfoBean extends BaseLgEntity {


    private BindBankInfoReslutBean result;

    public BindBankInfoReslutBean getResult() {
        return result;
    }

    public void setResult(BindBankInfoReslutBean result) {
        this.result = result;
    }
}
