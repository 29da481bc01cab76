package com.bj.zhidian.wuliu.model;

/**
 * 类摘要: 注册时使用的实体类
 */
public class PostRegist extends PostLogin {

    /**
     * 验证码
     */
    public String code;
}
