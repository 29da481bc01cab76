/*
 * Binds the BasePrefDao cache named "PermissionOperation" to PermissionBean, passing 2 as the
 * second constructor argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.PermissionBean;

/**     权限的集合的保存
 *
 */
public class PermissionOperation extends BasePrefDao<PermissionBean> {
    private static final String CACHE_NAME = "PermissionOperation";;

    public PermissionOperation() {
        super(CACHE_NAME,2, PermissionBean.class);
    }
}
