/*
 * Binds BaseBean to a list of ExceptionDetailResultBean; it is the list counterpart of
 * ExceptionDetailBean.
 */
package com.bj.zhidian.wuliu.bean;

import java.util.List;

public class ExceptionListBean extends BaseBean<List<ExceptionDetailResultBean>> {
}
