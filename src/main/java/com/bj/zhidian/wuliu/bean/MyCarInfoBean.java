/*
 * Binds BaseBean's type parameter to MyTruckResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

public class MyCarInfoBean extends BaseBean<MyTruckResultBean>{}
