/*
 * Binds the cache "cache_order_ex_after" to OrderExceptionBean; only this name differs from
 * OrderExBeforeOperation, which uses the same bean type.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.OrderExceptionBean;

/**
 *      订单异常--收件后
 */

public class OrderExAfterOperation extends BasePrefDao<OrderExceptionBean>{

    private static final String CACHE_NAME = "cache_order_ex_after";

    public OrderExAfterOperation() {
        super(CACHE_NAME, 1, OrderExceptionBean.class);
    }
}
