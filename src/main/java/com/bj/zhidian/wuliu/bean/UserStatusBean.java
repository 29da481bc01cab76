/*
 * Binds BaseBean's type parameter to UserStatusResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

public class UserStatusBean extends BaseBean<UserStatusResultBean>{}
