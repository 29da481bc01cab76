/*
 * Binds the BasePrefDao cache named "AndroidIdOperation" to AndroidIdBean, passing 1 as the second
 * constructor argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.AndroidIdBean;

/**     获取androidId的信息
 *
 */
public class AndroidIdOperation extends BasePrefDao<AndroidIdBean> {
    private static final String CACHE_NAME = "AndroidIdOperation";;

    public AndroidIdOperation() {
        super(CACHE_NAME,1, AndroidIdBean.class);
    }
}
