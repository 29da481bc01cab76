/*
 * Binds BaseBean to a single ExceptionDetailResultBean.
 */
package com.bj.zhidian.wuliu.bean;

public class ExceptionDetailBean extends BaseBean<ExceptionDetailResultBean> {
}
