/*
 * Extends BaseLgEntity with a list of NavigaeResultBean entries, which stays null until setResult
 * runs and is returned as the same list reference.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class NavigaeBean extends BaseLgEntity {

    private List<NavigaeResultBean> result;

    public List<NavigaeResultBean> getResult() {
        return result;
    }

    public void setResult(List<NavigaeResultBean> result) {
        this.result = result;
    }
}
