/*
 * Binds BaseBean to FenDuanResultBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

public class FenDuanBean extends BaseBean<FenDuanResultBean> {

}
