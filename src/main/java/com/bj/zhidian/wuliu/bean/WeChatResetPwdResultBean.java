/*
 * Holds one boolean, resetPwd, read by isResetPwd; it reads false until set.
 */
package com.bj.zhidian.wuliu.bean;

public class WeChatResetPwdResultBean {
    public boolean isResetPwd() {
        return resetPwd;
    }

    public void setResetPwd(boolean resetPwd) {
        this.resetPwd = resetPwd;
    }

    /**
     * resetPwd true 已经重置过密码
     */
    private boolean resetPwd;
}
