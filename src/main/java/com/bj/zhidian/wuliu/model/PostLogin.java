package com.bj.zhidian.wuliu.model;

/**
 * 类摘要: 登录实体
 */
public class PostLogin {
    /**
     * 手机号码
     */
    public String phone;

    /**
     * 登录密码
     */
    public String password;

    /**
     * 接口类型鉴别符，1是物流接口，2是快递接口
     */
    public String type = "1";
}
