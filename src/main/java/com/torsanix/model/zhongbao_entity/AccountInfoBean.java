/*
 * Pairs the fields inherited from BaseLgEntity with one AccountInfoResultBean result, which a
 * plain getter and setter store and return unchanged.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

public class AccountInfoBean extends BaseLgEntity {

    private AccountInfoResultBean result;

    public AccountInfoResultBean getResult() {
        return result;
    }

    public void setResult(AccountInfoResultBean result) {
        this.result = result;
    }
}
