package com.bj.zhidian.wuliu.bean;

/**
 * 首页打开提货数
 */

public class AuthMeetCountBean extends BaseBean<AuthMeetCountResultBean> {

}
