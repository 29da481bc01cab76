/*
 * Binds BaseBean to FollowAgentResultBean as its type argument.
 */
package com.bj.zhidian.wuliu.bean;

public class FollowAgentBean extends BaseBean<FollowAgentResultBean> {
}
