/*
 * Binds the BasePrefDao cache named "BindInfoOperation" to BindBankInfoReslutBean, passing 1 as
 * the second constructor argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.BindBankInfoReslutBean;

/**     用户绑定卡的信息
 *
 */
public class BindInfoOperation extends BasePrefDao<BindBankInfoReslutBean> {
    private static final String CACHE_NAME = "BindInfoOperation";;

    public BindInfoOperation() {
        super(CACHE_NAME,1, BindBankInfoReslutBean.class);
    }
}
