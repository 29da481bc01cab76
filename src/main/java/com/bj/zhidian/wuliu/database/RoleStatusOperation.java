/*
 * Binds the BasePrefDao cache named "RoleStatusOperation" to QSStatusBean, passing 1 as the second
 * constructor argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.QSStatusBean;

/**     角色状态的集合的保存
 *
 */
public class RoleStatusOperation extends BasePrefDao<QSStatusBean> {
    private static final String CACHE_NAME = "RoleStatusOperation";;

    public RoleStatusOperation() {
        super(CACHE_NAME,1, QSStatusBean.class);
    }
}
