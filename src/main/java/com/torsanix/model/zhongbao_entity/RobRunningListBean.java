/*
 * Extends BaseLgEntity with a list of RobRunningListResultBean rows, whose reference is stored and
 * returned unchanged, so it may be null or empty.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

public class RobRunningListBean extends BaseLgEntity {

    private List<RobRunningListResultBean> result;

    public List<RobRunningListResultBean> getResult() {
        return result;
    }

    public void setResult(List<RobRunningListResultBean> result) {
        this.result = result;
    }
}
