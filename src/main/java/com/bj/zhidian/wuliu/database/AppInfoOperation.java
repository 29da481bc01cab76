/*
 * Binds the BasePrefDao cache named "AppInfoOperation" to AppInfoBean, passing 1 as the second
 * argument.
 */
package com.bj.zhidian.wuliu.database;

import com.torsanix.model.zhongbao_entity.AppInfoBean;

/**     获取应用的信息
 *
 */
public class AppInfoOperation extends BasePrefDao<AppInfoBean> {
    private static final String CACHE_NAME = "AppInfoOperation";;

    public AppInfoOperation() {
        super(CACHE_NAME,1, AppInfoBean.class);
    }
}
