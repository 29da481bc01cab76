/*
 * Binds the cache "cache_order_ex_before" to OrderExceptionBean; only this name differs from
 * OrderExAfterOperation, which uses the same bean type.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.OrderExceptionBean;

/**
 *      订单异常--收件前
 */

public class OrderExBeforeOperation extends BasePrefDao<OrderExceptionBean>{

    private static final String CACHE_NAME = "cache_order_ex_before";

    public OrderExBeforeOperation() {
        super(CACHE_NAME, 1, OrderExceptionBean.class);
    }
}
