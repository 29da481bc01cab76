/*
 * Binds BaseBean to CarBindInfoResultBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

public class CarBindInfoBean extends BaseBean<CarBindInfoResultBean> {
}
