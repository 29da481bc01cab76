/*
 * Typed reply whose result is a list of JiesuanListResultBean records; it is null when no list
 * came back.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

/**
 * A page of settlement records.
 */
public class JiesuanListBean extends BaseLgEntity {

    private List<JiesuanListResultBean> result;

    public List<JiesuanListResultBean> getResult() {
        return result;
    }
}
