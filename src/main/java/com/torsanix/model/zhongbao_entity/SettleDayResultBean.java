/*
 * Typed reply whose result is an int that defaults to 0 when missing.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

/**
 * Reply holding the settlement day.
 */
public class SettleDayResultBean extends BaseLgEntity {

    private int result;

    public int getResult() {
        return result;
    }
}
