/*
 * Binds BaseBean's type parameter to a list of SettledListResultBean and adds no members.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class SettledListBean extends BaseBean<List<SettledListResultBean>>{}
