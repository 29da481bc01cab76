/*
 * Adds one BankInfoReslutBean result, stored and returned unchanged, to the fields inherited from
 * BaseLgEntity.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class BankInfoBean extends BaseLgEntity {

    private BankInfoReslutBean result;

    public BankInfoReslutBean getResult() {
        return result;
    }

    public void setResult(BankInfoReslutBean result) {
        this.result = result;
    }
}
