/*
 * Binds BaseBean to a list of DriverManagerResultBean entries.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class DriverManagerBean extends BaseBean<List<DriverManagerResultBean>> {
}
