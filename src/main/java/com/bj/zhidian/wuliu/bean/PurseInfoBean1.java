/*
 * Binds BaseBean's type parameter to PurseInfoResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.PurseInfoResultBean;

public class PurseInfoBean1 extends BaseBean<PurseInfoResultBean>{}
