/*
 * Binds BaseBean to AdsResultBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

public class AdsBean extends BaseBean<AdsResultBean> {

}
