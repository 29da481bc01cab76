package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.user_entity.UserResultBean;

/**
 * Description :  微小卡是否能够自动登录 --bean
 */
public class WeChatUserBean extends BaseBean<UserResultBean> {
}
