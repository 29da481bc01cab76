/*
 * Binds the BasePrefDao cache named "AdsOperation" to AdsBean, passing 2 as the second constructor
 * argument.
 */
package com.bj.zhidian.wuliu.database;

import com.bj.zhidian.wuliu.bean.AdsBean;

/**    启动页
 *
 */
public class AdsOperation extends BasePrefDao<AdsBean> {
    private static final String CACHE_NAME = "AdsOperation";;

    public AdsOperation() {
        super(CACHE_NAME,2, AdsBean.class);
    }
}
