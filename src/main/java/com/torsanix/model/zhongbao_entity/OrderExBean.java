/*
 * Typed reply whose result is a list of order-number strings; it is null when the reply carried
 * none.
 */
package com.torsanix.model.zhongbao_entity;

import com.torsanix.model.basic_entity.BaseLgEntity;

import java.util.List;

/**
 * Numbers of the orders with an exception that block settlement.
 */
public class OrderExBean extends BaseLgEntity {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
