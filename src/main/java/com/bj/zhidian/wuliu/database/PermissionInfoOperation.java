/*
 * Binds the BasePrefDao cache named "PermissionInfoOperation" to PerminssionInfoBean, passing 1 as
 * the second argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.PerminssionInfoBean;

/**     权限的集合的保存
 *
 */
public class PermissionInfoOperation extends BasePrefDao<PerminssionInfoBean> {
    private static final String CACHE_NAME = "PermissionInfoOperation";;

    public PermissionInfoOperation() {
        super(CACHE_NAME,1, PerminssionInfoBean.class);
    }
}
