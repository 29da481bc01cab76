/*
 * Binds BaseBean's type parameter to TruckInfoResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;

public class MyTruckBean extends BaseBean<TruckInfoResultBean>{}
