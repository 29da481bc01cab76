package com.bj.zhidian.wuliu.model;

/**
 * 类摘要: 发送验证码时传递的实体
 */
public class PostSendVerificationCode {
    /**
     * 手机号码
     */
    public String phone;
}
