package com.bj.zhidian.wuliu.bean;

/**
 * 是否有权益（首页）
 */

public class AuthBrightBean extends BaseBean<AuthBrightResultBean> {
}
