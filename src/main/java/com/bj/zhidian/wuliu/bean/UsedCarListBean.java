/*
 * Binds BaseBean's type parameter to a list of UsedCarList and adds no members.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class UsedCarListBean extends BaseBean<List<UsedCarList>>{}
