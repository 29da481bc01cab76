package com.bj.zhidian.wuliu.bean;

/**
 * Description :  检查微信是否已经重置密码  BEAN
 */
public class WeChatResetPwdBean extends BaseBean<WeChatResetPwdResultBean> {
}
