/*
 * Extends BaseLgEntity with a list of SupportBankResultBean entries kept as given, and getResult
 * returns null until setResult is called.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class SupportBankBean extends BaseLgEntity {

    private List<SupportBankResultBean> result;

    public List<SupportBankResultBean> getResult() {
        return result;
    }

    public void setResult(List<SupportBankResultBean> result) {
        this.result = result;
    }
}
