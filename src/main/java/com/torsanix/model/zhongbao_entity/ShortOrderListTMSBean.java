/*
 * Extends BaseLgEntity with a list of ShortOrderListResultTMSBean entries, stored and returned as
 * the same reference and null until setResult runs.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class ShortOrderListTMSBean extends BaseLgEntity {

    private List<ShortOrderListResultTMSBean> result;


    public List<ShortOrderListResultTMSBean> getResult() {
        return result;
    }

    public void setResult(List<ShortOrderListResultTMSBean> result) {
        this.result = result;
    }


}
