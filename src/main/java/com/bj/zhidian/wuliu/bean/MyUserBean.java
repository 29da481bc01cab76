/*
 * Binds BaseBean's type parameter to UserInfoResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

import com.torsanix.model.user_entity.UserInfoResultBean;

public class MyUserBean extends BaseBean<UserInfoResultBean>{}
