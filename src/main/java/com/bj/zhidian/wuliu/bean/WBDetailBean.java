/*
 * Binds BaseBean's type parameter to WBDetailResultBean and declares no members of its own.
 */
package com.bj.zhidian.wuliu.bean;

public class WBDetailBean extends BaseBean<WBDetailResultBean>{}
