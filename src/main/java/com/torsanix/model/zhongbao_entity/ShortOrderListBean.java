/*
 * Extends BaseLgEntity with a list of ShortOrderListResultBean entries, stored and returned as the
 * same reference, so it is null until setResult runs.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class ShortOrderListBean extends BaseLgEntity {

    private List<ShortOrderListResultBean> result;


    public List<ShortOrderListResultBean> getResult() {
        return result;
    }

    public void setResult(List<ShortOrderListResultBean> result) {
        this.result = result;
    }


}
