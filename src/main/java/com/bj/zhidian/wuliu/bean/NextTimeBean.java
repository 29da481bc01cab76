/*
 * Binds BaseBean's type parameter to NextTimeResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.zhongbao_entity.NextTimeResultBean;

public class NextTimeBean extends BaseBean<NextTimeResultBean>{}
