/*
 * Binds BaseBean's type parameter to a list of ShipperListResultBean and adds no members.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class ShipperListBean extends BaseBean<List<ShipperListResultBean>>{}
