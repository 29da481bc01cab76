/*
 * Binds BaseBean to a list of CarManagerResultBean entries.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class CarManagerBean extends BaseBean<List<CarManagerResultBean>> {
}
